package draneria.session;

/**
 * 会话状态: one instance; tokenRefreshed is set once UserSession has renewed the user's token and
 * re-run the call that needed it.
 */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    public boolean tokenRefreshed;

    public static SessionManager getInstance() {
        return instance;
    }
}

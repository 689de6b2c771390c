/*
 * Checks the ride-code authorisation store end to end: two rows go in through DbUtilsQrAuth, one
 * is read back by user_id, changed and updated, and then the table is emptied with DbUtils. The
 * counts asserted here assume the store holds no rows when the test begins.
 */
package com.galvovex.hsdt;

import com.galvovex.hsdt.core.home.bean.UserAuthorizationBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The ride-code authorisation store: what is saved comes back, an update replaces it, deleteAll empties it. */
@RunWith(RobolectricTestRunner.class)
public class DbUtilsTest {

    @Test
    public void saveQueryUpdateAndDelete() {
        DbUtilsQrAuth.insert(new UserAuthorizationBean(30, 3, "u1", "20261217", 10, 2, 0, "20270116", "QR-1", "0"));
        DbUtilsQrAuth.insert(new UserAuthorizationBean(30, 3, "u2", "20261217", 10, 2, 0, "20270116", "QR-2", "0"));

        // Only the row inserted for u2 may match, so a query that ignores its where value would
        // fail the size check.
        List<UserAuthorizationBean> found = DbUtilsQrAuth.getQueryByWhere(UserAuthorizationBean.class, "user_id", new Object[]{"u2"});
        assertEquals(1, found.size());
        assertEquals("QR-2", found.get(0).getQrCode());

        UserAuthorizationBean bean = found.get(0);
        bean.setQrCode("QR-2b");
        DbUtilsQrAuth.update(bean);
        // The count stays at 2, which shows that update changed the existing row and did not
        // insert a copy.
        assertEquals(2, DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class).size());
        assertEquals("QR-2b", DbUtilsQrAuth.getQueryByWhere(UserAuthorizationBean.class, "user_id", new Object[]{"u2"}).get(0).getQrCode());
        assertEquals(1, DbUtilsQrAuth.getQueryByWhereLength(UserAuthorizationBean.class, "warnDay", new Object[]{3}, 1, 5).size());

        // The rows are deleted through DbUtils and counted through DbUtilsQrAuth, so the final
        // check also shows that both reach the same table.
        DbUtils.deleteAll(UserAuthorizationBean.class);
        assertEquals(0, DbUtilsQrAuth.getQueryAll(UserAuthorizationBean.class).size());
    }
}

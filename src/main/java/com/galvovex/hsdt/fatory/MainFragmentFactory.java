/*
 * Maps an integer screen id to a newly constructed fragment for the main screen's tabs and
 * route-planning views. Callers pass one of the public constants to getInstance, which switches on
 * it and builds a new instance on every call, so nothing is cached or shared between calls. The
 * ids are not contiguous, several ids resolve to the same fragment class, and an id with no case
 * yields null.
 */
package com.galvovex.hsdt.fatory;

import androidx.fragment.app.Fragment;

import com.galvovex.hsdt.core.home.view.HomeMainFragmentV3;
import com.galvovex.hsdt.core.home.view.JhUserCardFragment;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragment;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentBj;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentSJZ;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentShanghai;
import com.galvovex.hsdt.core.home.view.LocationModeSourceFragmentTianjin;
import com.galvovex.hsdt.core.home.view.QrCodeGoTrainFragment;
import com.galvovex.hsdt.core.home.view.RoutePlanFragments;
import com.galvovex.hsdt.core.home.view.RoutePlanFragmentsBj;
import com.galvovex.hsdt.core.home.view.RoutePlanFragmentsSJZ;
import com.galvovex.hsdt.core.home.view.RoutePlanFragmentsShanghai;
import com.galvovex.hsdt.core.home.view.RoutePlanFragmentsTianjin;
import com.galvovex.hsdt.core.me.view.MeMainFragment;

public class MainFragmentFactory {
    /**
     * The ids are plain switch labels, so each must stay unique; 1, 2 and 4 are not assigned, and
     * a new constant without a matching case makes getInstance return null for it.
     */
    public static final int HOME_FRAGMENT = 0;
    public static final int ME_FRAGMENT = 3;

    /**
     * Ids 5, 6, 12 and 15 all build a QrCodeGoTrainFragment; there is no Center constant for the
     * SJZ region.
     */
    public static final int Center_hs_FRAGMENT = 5;
    public static final int Center_bj_FRAGMENT = 6;
    public static final int Center_shanghai_FRAGMENT = 12;
    public static final int Center_tianjin_FRAGMENT = 15;

    public static final int HYQB_FRAGMENT = 7;

    /**
     * The DTT ids choose a RoutePlanFragments class per region: 8, 11, 13, 16 and 18 give the
     * default, BJ, Shanghai, Tianjin and SJZ variants.
     */
    public static final int LJGH_DTT_RAGMENT = 8;
    public static final int LJGH_DTT_RAGMENT_BJ = 11;
    public static final int LJGH_DTT_RAGMENT_Shanghai = 13;

    public static final int LJGH_DTT_RAGMENT_TIANJIN = 16;
    public static final int LJGH_DTT_RAGMENT_SJZ = 18;



    /**
     * The GH ids choose a LocationModeSourceFragment class per region: 9, 10, 14, 17 and 19, in
     * the same regional order as the DTT ids.
     */
    public static final int LJGH_GH_FRAGMENT = 9;


    public static final int LJGH_GH_FRAGMENT_BJ = 10;
    public static final int LJGH_GH_FRAGMENT_Shanghai = 14;
    public static final int LJGH_GH_FRAGMENT_TIANJIN = 17;
    public static final int LJGH_GH_FRAGMENT_SJZ = 19;






    /**
     * Private, so the class is used only through its static method.
     */
    private MainFragmentFactory() {}

    /**
     * Returns a new fragment for id, or null when no case matches, as with getInstance(4) or
     * getInstance(20); callers must check for null before using the result.
     */
    public static Fragment getInstance(int id) {
        Fragment fragment = null;
        switch (id) {
            case HOME_FRAGMENT:
                fragment = new HomeMainFragmentV3();
                break;
            case ME_FRAGMENT:
                fragment = new MeMainFragment();
                break;

            // These four cases share one class, so the returned fragment does not differ by
            // region.
            case Center_hs_FRAGMENT:
                fragment = new QrCodeGoTrainFragment();
                break;
            case Center_bj_FRAGMENT://北京
                fragment = new QrCodeGoTrainFragment();
                break;
            case Center_shanghai_FRAGMENT://上海
                fragment = new QrCodeGoTrainFragment();
                break;
            case Center_tianjin_FRAGMENT://天津
                fragment = new QrCodeGoTrainFragment();
                break;
            case LJGH_GH_FRAGMENT:
                fragment = new LocationModeSourceFragment();
                break;
            case LJGH_GH_FRAGMENT_BJ://北京
                fragment = new LocationModeSourceFragmentBj();
                break;
            case LJGH_GH_FRAGMENT_Shanghai://上海
                fragment = new LocationModeSourceFragmentShanghai();
                break;
            case LJGH_GH_FRAGMENT_TIANJIN://天津
                fragment = new LocationModeSourceFragmentTianjin();
                break;
            case LJGH_DTT_RAGMENT:
                fragment = new RoutePlanFragments();
                break;
            case LJGH_DTT_RAGMENT_BJ://北京
                fragment = new RoutePlanFragmentsBj();
                break;
            case LJGH_DTT_RAGMENT_Shanghai://上海
                fragment = new RoutePlanFragmentsShanghai();
                break;
            case LJGH_DTT_RAGMENT_TIANJIN://天津
                fragment = new RoutePlanFragmentsTianjin();
                break;
            case LJGH_DTT_RAGMENT_SJZ://石家庄
                fragment = new RoutePlanFragmentsSJZ();
                break;
            case LJGH_GH_FRAGMENT_SJZ://石家庄
                fragment = new LocationModeSourceFragmentSJZ();
                break;
            case HYQB_FRAGMENT:
                fragment = new JhUserCardFragment();
                break;
        }
        return fragment;
    }
}

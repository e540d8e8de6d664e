package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One entry of a slot: the network entry, and for house ads the view id and the app it promotes.
 */
public class type_p {

    private final adv_data advertise_ob;
    private final String view_id;
    private final String apps;

    public type_p(adv_data advertise_ob, String view_id, String apps) {
        this.advertise_ob = advertise_ob;
        this.view_id = view_id;
        this.apps = apps;
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }

    public String getView_id() {
        return view_id;
    }

    public String getApps() {
        return apps;
    }
}

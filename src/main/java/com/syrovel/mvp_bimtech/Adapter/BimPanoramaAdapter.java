/*
 * Shows panorama groups and floors as the model adapter does; PanoramaBeen.ObjBean is the ObjBean
 * inherited from BimSelectBeen, so the list passes straight up.
 */
package com.syrovel.mvp_bimtech.Adapter;

import android.content.Context;

import com.syrovel.mvp_bimtech.Been.PanoramaBeen;

import java.util.List;

public class BimPanoramaAdapter extends BimSelectExpanAdapter {
    public BimPanoramaAdapter(Context context, List<PanoramaBeen.ObjBean> list) {
        super(context, list);
    }
}

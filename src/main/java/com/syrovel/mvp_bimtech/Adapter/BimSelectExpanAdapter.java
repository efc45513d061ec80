/*
 * Turns parsed entries into a two-level list: each ObjBean becomes a group row with its name, and
 * each of its bimfloors a child row with the floor name. The public constructor hands empty lists
 * to the private one, which must pass them to super() first and can fill them only afterwards; the
 * base adapter keeps these lists and reads them when asked for rows.
 */
package com.syrovel.mvp_bimtech.Adapter;

import android.content.Context;
import android.widget.SimpleExpandableListAdapter;

import com.syrovel.mvp_bimtech.Been.BimSelectBeen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BimSelectExpanAdapter extends SimpleExpandableListAdapter {
    /**
     * Every row map has the single key "name", shown in text1 of both the group and the child
     * layouts.
     */
    private static final String[] NAME = {"name"};
    private static final int[] TEXT = {android.R.id.text1};

    public BimSelectExpanAdapter(Context context, List<BimSelectBeen.ObjBean> list) {
        this(context, list, new ArrayList<>(), new ArrayList<>());
    }

    private BimSelectExpanAdapter(Context context, List<BimSelectBeen.ObjBean> list,
            List<Map<String, String>> groups, List<List<Map<String, String>>> floors) {
        super(context, groups, android.R.layout.simple_expandable_list_item_1, NAME, TEXT,
                floors, android.R.layout.simple_list_item_1, NAME, TEXT);
        // A null list, or an entry whose bimfloors is null, throws NullPointerException here.
        // Example: Structure with B1 and F1 gives the group Structure and the children B1 and F1.
        for (BimSelectBeen.ObjBean moudle : list) {
            groups.add(Collections.singletonMap("name", moudle.getName()));
            List<Map<String, String>> names = new ArrayList<>();
            for (BimSelectBeen.ObjBean.BimfloorsBean floor : moudle.getBimfloors()) {
                names.add(Collections.singletonMap("name", floor.getName()));
            }
            floors.add(names);
        }
    }
}

package com.syrovel.mvp_bimtech;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.syrovel.mvp_bimtech.Activity.MainActivity;
import com.syrovel.mvp_bimtech.Api.ApiConstants;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ProcessBuilder("java", "stubs/BimPlatformServer.java",
                "" + URI.create(ApiConstants.NETAST_HOST).getPort()).start();
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static ExpandableListView start(int projectId, int listId) throws InterruptedException {
        ExpandableListView list = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("project_id", projectId)).setup().get().findViewById(listId);
        for (int i = 0; i < 500 && list.getExpandableListAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static String tree(ExpandableListView list) {
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        StringBuilder tree = new StringBuilder();
        for (int group = 0; group < adapter.getGroupCount(); group++) {
            tree.append(((TextView) adapter.getGroupView(group, false, null, list)).getText()).append(':');
            for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                tree.append(' ').append(((TextView) adapter.getChildView(group, child, false, null, list)).getText());
            }
            tree.append(';');
        }
        return tree.toString();
    }

    private static String open(ExpandableListView list, int group, int flatPosition) {
        list.expandGroup(group);
        list.performItemClick(null, flatPosition, 0);
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getIntExtra("planId", 0) + " " + intent.getIntExtra("floorid", 0);
    }

    @Test
    public void modelTreeListsTheModelsWithTheirFloors() throws Exception {
        assertEquals("Structure: B1 F1;MEP: F1;", tree(start(1, R.id.bim_select_expandables)));
    }

    @Test
    public void panoramaTreeListsThePanoramasWithTheirFloors() throws Exception {
        assertEquals("Site: North bank;", tree(start(2, R.id.bim_Panorama_expandables)));
    }

    @Test
    public void tappingAModelFloorOpensMoudleActivity() throws Exception {
        assertEquals(".Activity.MoudleActivity 102 12", open(start(1, R.id.bim_select_expandables), 0, 2));
    }

    @Test
    public void tappingAPanoramaFloorOpensPanoramaActivity() throws Exception {
        assertEquals(".Activity.PanoramaActivity 303 33", open(start(1, R.id.bim_Panorama_expandables), 1, 3));
    }

    @Test
    public void aProjectWithoutTreesShowsTheEmptyLayouts() throws Exception {
        View models = start(99, R.id.bim_select_expandables).getRootView();
        View panoramas = start(99, R.id.bim_Panorama_expandables).getRootView();
        assertEquals(View.VISIBLE, models.findViewById(R.id.bim_moudle_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, panoramas.findViewById(R.id.bim_panorama_empty_layout).getVisibility());
    }
}

/*
 * Robolectric tests run against the stub server, started once per class as a separate process on
 * the port of ApiConstants.NETAST_HOST. Activity tests launch MainActivity with a project_id, poll
 * until a list has its adapter, then read the tree as text or click a floor and check the intent
 * that was started. API tests call a Retrofit service synchronously.
 */
package com.syrovel.mvp_bimtech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import com.syrovel.mvp_bimtech.Api.ApiService;
import com.syrovel.mvp_bimtech.Been.BimListDate;
import com.syrovel.mvp_bimtech.Been.User;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URI;
import java.util.List;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Uses the java source-file launcher with a path relative to the working directory, so
        // tests must run from the module root.
        server = new ProcessBuilder("java", "stubs/BimPlatformServer.java",
                "" + URI.create(ApiConstants.NETAST_HOST).getPort()).start();
        // Blocks until the stub's first output byte, printed only after server.start(), so no
        // request can reach a port that is not yet listening.
        server.getInputStream().read();
    }

    @AfterClass
    public static void stopServer() {
        server.destroy();
    }

    private static ExpandableListView start(int projectId, int listId) throws InterruptedException {
        ExpandableListView list = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("project_id", projectId)).setup().get().findViewById(listId);
        // Up to 500 rounds of 10 ms, about 5 s, each running the tasks posted to the main looper;
        // the list is returned even without an adapter, which the unknown-project case relies on.
        for (int i = 0; i < 500 && list.getExpandableListAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    /**
     * Yields "group: child child;" per group, e.g. "Structure: B1 F1;"; a null convertView makes
     * the adapter build fresh TextViews.
     */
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

    /**
     * flatPosition counts visible rows, groups and expanded children alike; only the given group
     * is expanded.
     */
    private static String open(ExpandableListView list, int group, int flatPosition) {
        list.expandGroup(group);
        list.performItemClick(null, flatPosition, 0);
        // This is null when no activity was started, so the next line then fails with
        // NullPointerException.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        return intent.getComponent().getShortClassName() + " " + intent.getIntExtra("planId", 0) + " " + intent.getIntExtra("floorid", 0);
    }

    @Test
    public void modelTreeListsTheModelsWithTheirFloors() throws Exception {
        assertEquals("Structure: B1 F1;MEP: F1;", tree(start(1, R.id.bim_select_expandables)));
    }

    @Test
    public void panoramaTreeListsThePanoramasWithTheirFloors() throws Exception {
        assertEquals("Lobby: F1;Roof: Roof Plant room;", tree(start(1, R.id.bim_Panorama_expandables)));
    }

    @Test
    public void tappingAModelFloorOpensMoudleActivity() throws Exception {
        // Rows are Structure 0, B1 1, F1 2, and F1 is the floor with id 12 and planId 102.
        assertEquals(".Activity.MoudleActivity 102 12", open(start(1, R.id.bim_select_expandables), 0, 2));
    }

    @Test
    public void tappingAPanoramaFloorOpensPanoramaActivity() throws Exception {
        // With only Roof expanded: Lobby 0, Roof 1, floor Roof 2, Plant room 3, which has id 33
        // and planId 303.
        assertEquals(".Activity.PanoramaActivity 303 33", open(start(1, R.id.bim_Panorama_expandables), 1, 3));
    }

    @Test
    public void aProjectWithoutTreesShowsTheEmptyLayouts() throws Exception {
        // Project 2 exists but has no trees, so the server answers 200 with empty lists.
        assertEquals(View.VISIBLE, start(2, R.id.bim_select_expandables).getRootView()
                .findViewById(R.id.bim_moudle_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, start(2, R.id.bim_Panorama_expandables).getRootView()
                .findViewById(R.id.bim_panorama_empty_layout).getVisibility());
        // Project 99 gets a 404, so no adapter is ever set and this call waits the full 5 s.
        assertNull(start(99, R.id.bim_select_expandables).getExpandableListAdapter());
    }

    private static ApiService service() {
        return new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConstants.NETAST_HOST).build().create(ApiService.class);
    }

    @Test
    public void loginGivesTheUserOnlyForTheRightPassword() throws Exception {
        User user = service().getLoginUser("alice", "tower7").execute().body();
        // The right password gives success and user id 7; a wrong one gives false and a null obj.
        assertEquals("true 7", user.isSuccess() + " " + user.getObj().getId());
        User wrong = service().getLoginUser("alice", "tower8").execute().body();
        assertEquals("false null", wrong.isSuccess() + " " + wrong.getObj());
    }

    @Test
    public void userpcaListsTheUsersProjects() throws Exception {
        // User 7 owns projects 1 and 2, in id order because the stub keeps them in a TreeMap; user
        // 8 gets an empty list, not null.
        List<BimListDate.ObjBean> projects = service().getUserpca("", 7).execute().body().getObj();
        assertEquals("2: 1 Office tower", projects.size() + ": " + projects.get(0).getId() + " " + projects.get(0).getName());
        assertEquals(0, service().getUserpca("", 8).execute().body().getObj().size());
    }
}

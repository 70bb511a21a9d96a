package com.prisadex.wuye.apk.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rules the paged lists (home and lift screens) and the repair/consulting photo upload rest on. */
@RunWith(RobolectricTestRunner.class)
public class ListAndPickerRulesTest {

    @Test
    public void pagedListsAskForTheNextPageOnceWhenScrolledToTheEnd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] loads = new int[2];
        TwinklingRefreshLayout trl = new TwinklingRefreshLayout(activity);
        ListView list = new ListView(activity);
        trl.addView(list);
        trl.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loads[0]++;
            }
        });
        List<String> rows = new ArrayList<>(Collections.nCopies(40, "row"));
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        activity.setContentView(trl);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loads[0]);
        list.setSelection(39);
        shadowOf(Looper.getMainLooper()).idle();
        trl.finishLoadmore();
        list.setSelection(38);
        shadowOf(Looper.getMainLooper()).idle();

        XRecyclerView xrv = new XRecyclerView(activity);
        xrv.setLayoutManager(new LinearLayoutManager(activity));
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loads[1]++;
            }
        });
        xrv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                TextView row = new TextView(activity);
                row.setHeight(100);
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 40;
            }
        });
        activity.setContentView(xrv);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, loads[1]);
        xrv.scrollToPosition(39);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loads[0]);
        assertEquals(1, loads[1]);
    }

    @Test
    public void pickedPhotosBecomeReadableFilesAfterThoseAlreadyChosen() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<LocalMedia> chosen = new ArrayList<>();
        chosen.add(new LocalMedia("/old.jpg", 0, 1, "image/jpeg"));
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage()).maxSelectNum(3)
                .selectionMode(2).compress(true).selectionMedia(chosen).forResult(188);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        Intent result = new Intent();
        ClipData clip = null;
        for (int i = 1; i <= 3; i++) {
            Uri uri = Uri.parse("content://com.android.providers.downloads.documents/document/" + i);
            shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(new byte[]{(byte) i, 9}));
            if (clip == null) {
                clip = ClipData.newRawUri("", uri);
            } else {
                clip.addItem(new ClipData.Item(uri));
            }
        }
        result.setClipData(clip);
        chosen.clear();
        List<LocalMedia> media = PictureSelector.obtainMultipleResult(result);

        assertEquals(3, media.size());
        assertEquals("/old.jpg", media.get(0).getPath());
        assertArrayEquals(new byte[]{1, 9}, Files.readAllBytes(Paths.get(media.get(1).getCompressPath())));
        assertArrayEquals(new byte[]{2, 9}, Files.readAllBytes(Paths.get(media.get(2).getCompressPath())));
    }
}

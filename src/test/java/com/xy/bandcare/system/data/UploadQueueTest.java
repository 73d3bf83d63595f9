package com.xy.bandcare.system.data;

import com.xy.bandcare.data.enity.NowData;
import com.xy.bandcare.data.enity.SyncData;
import com.xy.bandcare.system.data.controller.SyncDataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import my.base.library.utils.SystemUtils;

import static org.junit.Assert.assertEquals;

/** The rule the upload of synced days (J21) rests on: which stored days wait to go to the server. */
@RunWith(RobolectricTestRunner.class)
public class UploadQueueTest {

    /** A day the band's live reading stores first (no history read for it yet) waits to be uploaded. */
    @Test
    public void dayFirstStoredFromLiveReadingWaitsForUpload() {
        SyncDataController days = DataManager.getInstantce().getSyncDataController();
        NowData now = new NowData();
        now.setUser_id("u1");
        now.setData(SystemUtils.getTodayData());
        now.setWalks(1234);
        now.setDisantes(900);
        days.insertNowData(now);
        List<SyncData> waiting = days.getIsNotUpdataData("u1");
        assertEquals(1, waiting.size());
        assertEquals(1234, waiting.get(0).getAllsteps().intValue());
    }
}

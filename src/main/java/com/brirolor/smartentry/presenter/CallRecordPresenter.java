/*
 * Loads the current house's call records from the database, ordered by start time, and passes a
 * non-empty list to the view. A null or empty result shows record_is_null instead.
 * getMissedRecords narrows the same query to rows whose isAnswer column is "0".
 */
package com.brirolor.smartentry.presenter;

import com.brirolor.db.SQLiteBasics;
import com.brirolor.db.utils.quary.Where;
import com.brirolor.mobileapi.utils.SessionCache;
import com.brirolor.mvp.MvpBasePresenter;
import com.brirolor.smartentry.R;
import com.brirolor.smartentry.entity.CallRecord;
import com.brirolor.smartentry.viewinterface.CallRecordInterface;

import java.util.List;

/**
 * @desc record
 */

public class CallRecordPresenter extends MvpBasePresenter<CallRecordInterface> {


    public void getAllRecords() {
        // Rows are matched on uid equal to the session house ID, so records of other houses are
        // never listed.
        List<CallRecord> list = SQLiteBasics.get().quary(CallRecord.class)
                .where(Where.b("uid", "=", SessionCache.get().getHouse().getID()))
                .orderBy("start_time", true)
                .quaryList();
        if (list != null && list.size() > 0) {
            getView().setData(list);
        } else {
            getView().showMsg(R.string.record_is_null);
        }
    }

    public void getMissedRecords() {
        List<CallRecord> list = SQLiteBasics.get().quary(CallRecord.class)
                .where(Where.b("uid", "=", SessionCache.get().getHouse().getID())
                        .and("isAnswer", "=", "0"))
                .orderBy("start_time", true)
                .quaryList();
        if (list != null && list.size() > 0) {
            getView().setData(list);
        } else {
            getView().showMsg(R.string.record_is_null);
        }
    }
}

/*
 * Lets a presenter hand the call-record screen its records and resource-id messages.
 */
package com.brirolor.smartentry.viewinterface;

import com.brirolor.smartentry.entity.CallRecord;

import java.util.List;

/**
 * The call-record list.
 */
public interface CallRecordInterface {
    void setData(List<CallRecord> records);

    void showMsg(int resId);
}

/*
 * Declares a ResultCallback listener that receives feedback history data and a separate plain
 * Result.
 */
package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.FeedbackHistoryEntities;
import com.daldedex.doctor.entities.Result;

public class FeedbackHistoryCallbacks {
    public interface FeedbackHistoryListener<T> extends ResultCallback<T> {
        void onFeedbackHistory(FeedbackHistoryEntities feedbackHistoryEntities);

        void onResult(Result result);
    }
}

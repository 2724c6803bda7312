package com.daldedex.doctor.callback;

import com.daldedex.doctor.callback2.ResultCallback;
import com.daldedex.doctor.entities.CollectStatusEntities;
import com.daldedex.doctor.entities.Result;

/**
 * Holds a listener that receives collect status data and a Result.
 */
public class CollectCallbacks {
    public interface CollectListener<T> extends ResultCallback<T> {
        /**
         * Called with a plain Result, separate from the collect status reply.
         */
        void onResult(Result result);

        /**
         * Called with the collect status data.
         */
        void onCollectStatus(CollectStatusEntities collectStatusEntities);
    }
}

/*
 * Reports clicks on a view to a ClickEvent callback with a running count. getInstance returns a
 * new object on each call, and setView installs the listener; clicks that arrive while no callback
 * is set are ignored, so setClickEvent should be called before clicks are expected.
 */
package com.galvovex.font.ui.common.utils;

import android.os.SystemClock;
import android.view.View;

public class SeriesClickUtils {

    /**
     * Shared by the click listener and the delayed thread; reset to 0 by each click that
     * CommonUtils.isSeriesClick() does not flag.
     */
    private int mSeriesClickCount;
    private ClickEvent mClickEvent;

    public static SeriesClickUtils getInstance(){
        return new SeriesClickUtils();
    }

    public SeriesClickUtils setClickEvent(ClickEvent clickEvent){
        mClickEvent = clickEvent;
        return this;
    }

    public SeriesClickUtils setView(View view){
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mClickEvent!=null){
                    // Each flagged click raises the count by one and reports it, so a run reports
                    // 0 first and then 1, 2, 3.
                    if(CommonUtils.isSeriesClick()){
                        mSeriesClickCount++;
                        mClickEvent.onSeriesClick(mSeriesClickCount);
                    }else{
                        mSeriesClickCount = 0;
                        mClickEvent.onSeriesClick(mSeriesClickCount);
                        // After a click reports 0, this thread waits 300 ms and reports -1 if no
                        // flagged click has raised the count since, marking a single click; that
                        // callback runs on this background thread, not the main thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                SystemClock.sleep(300);
                                if(mSeriesClickCount==0){
                                    mClickEvent.onSeriesClick(-1);
                                }
                            }
                        }).start();
                    }

                }
            }
        });
        return this;
    }

    public interface ClickEvent{
        void onSeriesClick(int count);
    }
}

/*
 * Singleton front for the default EventBus. The one-argument postEvent posts normally, while a
 * sticky post also keeps the event so subscribers that register later still receive it.
 */
package com.sylavia.kykjinternetdoctor.fragment.manager;

import com.sylavia.kykjinternetdoctor.event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventPoster {

    private static EventPoster instance = new EventPoster();

    private EventPoster(){}

    public static EventPoster getInstance(){
        return instance;
    }

    public void postEvent(MessageEvent event){
        postEvent(event,false);
    }

    public void postEvent(MessageEvent event,boolean sticky){
        if (sticky){
            EventBus.getDefault().postSticky(event);
        }else {
            EventBus.getDefault().post(event);
        }
    }
}

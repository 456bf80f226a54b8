/*
 * Sends queued notification messages to the device one at a time. add appends to a
 * first-in-first-out list and calls send. send does nothing while currentMessage is set; otherwise
 * it takes the head and, after a delay, posts it through
 * JzDeviceOrderBiz.setSmartWarnCarryContent. A BleWriteResultEvent for that order with result 1 or
 * 2 clears currentMessage and sends the next message one second later.
 */
package com.evdevan.xunoversea.mibrofit.service;

import android.os.Handler;

import com.evdevan.xunoversea.mibrofit.Biz.JzDeviceOrderBiz;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendMessageBiz {
    private static SendMessageBiz instance;
    private Handler handler;
    private MessageModel currentMessage;
    private List<MessageModel> contentList;

    public static synchronized SendMessageBiz getInstance() {
        if (instance == null) {
            instance = new SendMessageBiz();
        }
        return instance;
    }

    /**
     * Registers the instance on the default EventBus so that onBleConnectResultEvent receives
     * write results; the isRegistered check prevents registering twice.
     */
    public SendMessageBiz(){
        if(EventBus.getDefault().isRegistered(this)){
            return;
        }
        EventBus.getDefault().register(this);
    }

    public synchronized void add(MessageModel message){
        if(contentList == null){
            contentList = new ArrayList<>();
        }
        contentList.add(message);
        // When a message is already waiting for its write result, this only queues; the result
        // event sends it later.
        send(1000);
    }

    private void send(long delayMillis){
        // A non-null currentMessage means one message is in flight; it is cleared only by a
        // matching write result event.
        if(currentMessage != null){
            return;
        }

        //获取下一条消息
        currentMessage = getNextMessage();
        if(currentMessage == null){
            return;
        }

        if (handler == null) {
            // new Handler() binds to the looper of the thread that first reaches this line, and
            // all later sends post to that looper.
            handler = new Handler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(currentMessage != null){
                    JzDeviceOrderBiz.setSmartWarnCarryContent(currentMessage.getMessageId(), currentMessage.getType(), currentMessage.getContent());
                }
            }
        }, delayMillis);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBleConnectResultEvent(BleWriteResultEvent event){
        // Results 1 (success) and 2 (failure) both advance the queue; any other result leaves
        // currentMessage set, so sending stays paused.
        if(event.getDeviceOrder().equals("设置智能提醒带内容")){
            //消息发送成功
            if(event.getType() == 1){
                currentMessage = null;
                send(1000);
            }
            //消息发送失败
            else if(event.getType() == 2){
                currentMessage = null;
                send(1000);
            }
        }
    }

    private MessageModel getNextMessage(){
        MessageModel model = null;
        if(!contentList.isEmpty()){
            model = contentList.get(0);
            contentList.remove(0);
        }
        return model;
    }

    public static class MessageModel {
        private int messageId;
        private int type;
        private String content;

        public MessageModel(int messageId, int type, String content) {
            this.messageId = messageId;
            this.type = type;
            this.content = content;
        }

        public int getMessageId() {
            return messageId;
        }

        public void setMessageId(int messageId) {
            this.messageId = messageId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

}

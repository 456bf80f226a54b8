package com.evdevan.xunoversea.mibrofit.model.Event;

/**
 * OTA进度: type "开始OTA", "正在OTA", "OTA成功" or "OTA失败"; object is the job (a firmware or
 * a dial).
 */
public class OTAEvent {

    private Object object;
    private String type;
    private int progress;

    public OTAEvent(Object object, String type) {
        this.object = object;
        this.type = type;
    }

    public OTAEvent(Object object, String type, int progress) {
        this.object = object;
        this.type = type;
        this.progress = progress;
    }

    public Object getObject() {
        return object;
    }

    public String getType() {
        return type;
    }

    public int getProgress() {
        return progress;
    }
}

/*
 * Sends a picture to the connected device as a screensaver, in chunks the device acknowledges one
 * by one. startPush scales the logo, turns its pixels into hex byte strings and splits them with
 * BitmapUtils.split(…, 1024). pushBytes then announces the chunk at index with its length, CRC,
 * last-chunk flag and total size. A successful write in the first order case makes sendImage
 * stream that chunk as 16-byte packets, and the device's answer event supplies the next index,
 * looping back into pushBytes. After the last chunk, setStyle sends the colour and layout. The
 * installing flag blocks overlapping pushes until the style result or a setup failure.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.evdevan.xunoversea.mibrofit.model.Event.BleWriteResultEvent;
import com.evdevan.xunoversea.mibrofit.model.Event.SendImageAnswerEvent;
import com.evdevan.xunoversea.mibrofit.util.BitmapUtils;
import com.evdevan.xunoversea.mibrofit.util.CommonUtil;

import java.util.List;

import leo.work.support.Support.Common.LogUtil;
import leo.work.support.Support.Thread.ThreadSupport;

public class ScreensaverPushBiz {
    private String TAG = "ScreensaverPushBiz";
    /**
     * Colour and layout arguments kept from startPush; they are sent only once every chunk is
     * through, in setStyle.
     */
    private int red, green, blue, style, location;
    private List<List<String>> sourceList;
    /**
     * Chunk currently in flight; set to 0 at setup and afterwards only from the device's answer
     * event.
     */
    private int index;
    /**
     * Decoded bytes of the chunk at index, kept so sendImage cuts its packets from the same bytes
     * pushBytes announced.
     */
    private byte[] currentBytes;
    private OnScreensaverPushBizCallBack callBack;
    /**
     * True from startPush until the style result or a setup failure; while false, write-result
     * events are ignored and a new push is accepted.
     */
    private boolean installing;
    /**
     * packSize is width × height × 2; timestampID is the send time of the latest packet burst, or
     * 0 once an answer arrived.
     */
    private long packSize, timestampID;

    public ScreensaverPushBiz(OnScreensaverPushBizCallBack callBack) {
        this.callBack = callBack;
        installing = false;
    }

    /**
     * logoSize[0] is the target width and logoSize[1] the height; a call made while a push is
     * running is dropped without any callback.
     */
    public void startPush(String logo, int[] logoSize, int red, int green, int blue, int style, int location) {
        if (installing) {
            return;
        }
        installing = true;
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.style = style;
        this.location = location;

        callBack.onStartPush();
        getBytes(logo, logoSize);
    }

    private void getBytes(String logo, int[] logoSize) {
        try {
            // Any exception here, such as a logoSize array shorter than two or a logo BitmapUtils
            // can't load, lands in the catch, which reports onFail and frees the pusher.
            Bitmap bitmap = BitmapUtils.scale(BitmapUtils.getBitmap(logo), logoSize[0], logoSize[1]);
            // Two bytes per pixel: a 240 × 240 logo gives 115200.
            packSize = logoSize[0] * logoSize[1] * 2;
            sourceList = getSourceList(bitmap, bitmap.getWidth(), bitmap.getHeight());
            index = 0;
            pushBytes();
        }
        catch (Exception e) {
            callBack.onFail();
            installing = false;
        }

    }

    private void pushBytes() {
        // Past the last chunk the image is complete, so the style order goes out instead of
        // another chunk.
        if (index >= sourceList.size()) {
            setStyle();
            return;
        }

        byte[] bytes = getShouldSend(sourceList, index);
        currentBytes = bytes;
        int length = currentBytes.length;
        int crc = CommonUtil.crcTable(bytes);
        // With 5 chunks, index 4 is the last and sends end flag 1; indexes 0 to 3 send 0.
        boolean lastBag = index + 1 == sourceList.size();
        LogUtil.e(TAG, "0xAD" + "   index = " + index + "    size = " + sourceList.size() + "    length = " + length + "    crc = " + crc + "    end = " + (lastBag ? 1 : 0));

        JzDeviceOrderBiz.startSendPic(length, index, crc, lastBag ? 1 : 0, packSize);
    }

    public void setEvent(BleWriteResultEvent event) {
        if (!installing) {
            return;
        }
        String deviceOrder = event.getDeviceOrder();
        switch (deviceOrder) {

            case "屏保推送头尾":
                // Type 1 is handled as a successful write and type 2 as a failed one; success
                // sends the chunk body, failure re-announces the same chunk one second later.
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "0xAD" + "指令发送成功");
                    sendImage();
                }
                else if (event.getType() == 2) {
                    new ThreadSupport().handel(new Runnable() {
                        @Override
                        public void run() {
                            pushBytes();
                        }
                    }, 1000);
                }
                break;
            case "屏保推送图片":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入图片成功" + "    index = " + index + "    size = " + sourceList.size());
                    // Integer division on the chunk index, e.g. index 3 of 12 gives 25; index
                    // itself does not move here but waits for the answer event.
                    callBack.onProgress(index * 100 / sourceList.size());
                }
                else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入图片失败" + "    index = " + index + "    size = " + sourceList.size());
                }
                break;
            case "发送样式":
                if (event.getType() == 1) {
                    LogUtil.e(TAG, "写入样式成功");
                    callBack.onSuccess();
                    installing = false;
                }
                else if (event.getType() == 2) {
                    LogUtil.e(TAG, "写入样式失败");
                    callBack.onFail();
                    installing = false;
                }
                break;
        }
    }

    public void setEvent(SendImageAnswerEvent event) {
        // Clearing timestampID makes the pending 10-second resend in sendImage see a mismatch and
        // do nothing.
        timestampID = 0;
        LogUtil.e(TAG, "收到写入图片的回调：" + new Gson().toJson(event));
        // The device decides which chunk comes next; an index equal to the chunk count leads
        // pushBytes to send the style.
        index = event.getIndex();
        pushBytes();
    }

    /**
     * Splits the current chunk into 16-byte packets numbered from the chunk's length times its
     * index, so with 1024-byte chunks chunk 2 starts at packet 128; a shorter last chunk starts lower.
     */
    private void sendImage() {
        timestampID = System.currentTimeMillis();
        byte[] imagePack = new byte[0];
        int packNum = currentBytes.length;//写图片字节数
        int firstID = packNum / 16 * index; //写图片起始包序号
        LogUtil.e(TAG, "发送图片：index = " + index + "    size = " + sourceList.size() + "    packNum = " + packNum + "    firstId = " + firstID);
        for (int i = 0; i < packNum / 16; i++) {
            byte[] imageByte = new byte[16];
            System.arraycopy(currentBytes, i * 16, imageByte, 0, 16);
            imagePack = CommonUtil.addBytes(imagePack, JzDeviceOrderBiz.getImageContent(firstID, imageByte));
            firstID++;
        }
        JzDeviceOrderBiz.sendImageContent(imagePack);
        // Snapshot of this burst's timestamp; a newer burst or an answer changes timestampID, so
        // only a stale, unanswered burst triggers the resend.
        long finalTimestampID = timestampID;
        new ThreadSupport().handel(new Runnable() {
            @Override
            public void run() {
                if (finalTimestampID == timestampID) {
                    LogUtil.e(TAG, "10秒后没收到回调重传");
                    pushBytes();
                }
            }
        }, 10000);

    }

    private void setStyle() {
        LogUtil.e(TAG, "发送样式：R = " + red + "    G = " + green + "    B = " + blue + "    style = " + style + "    location = " + location);
        JzDeviceOrderBiz.sendStyle(red, green, blue, style, location);
    }

    private List<List<String>> getSourceList(Bitmap bitmap, int width, int height) {
        String hexPixels;
        int[] tempPixels = new int[width * height];
        bitmap.getPixels(tempPixels, 0, width, 0, 0, width, height);//获取24位色十六进制数组
        hexPixels = BitmapUtils.getHexPixels(tempPixels, tempPixels.length);
        String s = BitmapUtils.hexString_16_to_8(hexPixels);
        return BitmapUtils.split(s, 1024);
    }

    private byte[] getShouldSend(List<List<String>> sourceList, int index) {
        List<String> list = sourceList.get(index);
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Each entry is parsed as base 16 and narrowed to a byte, so "FF" becomes 255 and then
            // -1.
            bytes[i] = (byte) Integer.parseInt(list.get(i), 16);
        }
        return bytes;
    }

    private int getFileSize(List<List<String>> sourceList) {
        int size = 0;
        for (List<String> sourceStringList : sourceList) {
            size += sourceStringList.size();
        }
        return size;
    }

    public boolean isInstalling() {
        return installing;
    }

    public interface OnScreensaverPushBizCallBack {
        void onStartPush();

        void onProgress(int progress);

        void onSuccess();

        void onFail();
    }
}

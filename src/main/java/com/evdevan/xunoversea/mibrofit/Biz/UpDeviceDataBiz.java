/*
 * Uploads health records not yet marked as uploaded to the server, then reports once every started
 * upload has answered. upData resets the completion flags and fires seven batch uploads at once,
 * setBatchHeartbeat through setBatchBraceletDatas. Each one reads its pending rows from a DAO,
 * sends them through HealthNet and, on success only, marks and saves each row as uploaded. Success
 * and failure both set that upload's flag, and checkSuccess calls back when all seven flags are
 * true. The static isUping guard is shared by all instances.
 */
package com.evdevan.xunoversea.mibrofit.Biz;

import com.evdevan.xunoversea.mibrofit.dao.BandSportDao;
import com.evdevan.xunoversea.mibrofit.dao.BandTraceDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceOtherDataDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceSleepDao;
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandSportModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.BandTraceModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceOtherDataModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceSleepModel;
import com.evdevan.xunoversea.mibrofit.model.SQL.Device.DeviceStepModel;
import com.evdevan.xunoversea.mibrofit.net.HealthNet;

import java.util.List;

public class UpDeviceDataBiz {
    private String mac;
    /**
     * One completion flag per upload; only the seven that upData resets are tested by
     * checkSuccess.
     */
    private boolean heart, oxygen, sleep, tire, step, mett, immunity, temperature, bondMovementData, upIntegrationData, pressure;
    private long lastSyncTimestamp;
    private OnUpDeviceDataBizCallBack callBack;
    /**
     * Static, so a run started by any instance makes every other upData call report success
     * straight away without uploading; only checkSuccess clears it.
     */
    private static boolean isUping;

    /**
     * A call arriving during a run gets onSuccess immediately, so the caller sees the same result
     * for a skipped sync as for a finished one.
     */
    public void upData(String mac, long lastSyncTimestamp, OnUpDeviceDataBizCallBack callBack) {
        if (isUping) {
            callBack.onSuccess();
            return;
        }
        isUping = true;
        this.callBack = callBack;
        this.mac = mac;
        this.lastSyncTimestamp = lastSyncTimestamp;
        heart = false;
        oxygen = false;
        sleep = false;
        tire = false;
        mett = false;
        step = false;
        bondMovementData = false;
        upIntegrationData = false;
        // All seven requests start without waiting for each other, and nothing here orders their
        // callbacks; whichever callback sets the final flag completes the run.
        setBatchHeartbeat();
        setBatchOxygen();
        setBatchSleep();
        setBatchTire();
        setBatchMett();
        setBatchStep();
        setBatchBraceletDatas();
    }

    private void setBatchHeartbeat() {
        // Pending rows are fetched before the request and this same list is marked afterward, so
        // rows stored while the request runs stay unmarked.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("心率");
        new HealthNet().setBatchHeartbeat(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                // Rows are flagged and saved one by one through edit, and only after the server
                // accepted the batch.
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                heart = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed upload still counts as done so the run can finish; its rows stay
                // unmarked.
                heart = true;
                checkSuccess();
            }
        });
    }

    private void setBatchOxygen() {
        // Same flow as the heartbeat upload, with a different type key passed to
        // DeviceOtherDataDao.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血氧");
        new HealthNet().setBatchOxygen(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                oxygen = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                oxygen = true;
                checkSuccess();
            }
        });
    }

    private void setBatchPressure() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("血压");
        new HealthNet().setBatchPressure(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                pressure = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                pressure = true;
                checkSuccess();
            }
        });
    }

    private void setBatchSleep() {
        // Unlike the other-data queries, sleep rows are selected by mac and lastSyncTimestamp.
        List<DeviceSleepModel> resultList = DeviceSleepDao.getNoUpToServiceDateListByAll(mac, lastSyncTimestamp);
        new HealthNet().setBatchSleep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceSleepModel model : resultList) {
                    model.setUpToService(true);
                    DeviceSleepDao.edit(model);
                }
                sleep = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                sleep = true;
                checkSuccess();
            }
        });
    }

    private void setBatchTire() {
        // Same flow as the heartbeat upload, with its own type key.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("疲劳度");
        new HealthNet().setBatchTire(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                tire = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                tire = true;
                checkSuccess();
            }
        });
    }

    private void setBatchMett() {
        // Same flow as the heartbeat upload, with its own type key.
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("梅脱");
        new HealthNet().setBatchMett(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                mett = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                mett = true;
                checkSuccess();
            }
        });
    }

    private void setBatchStep() {
        // Step rows are fetched with no mac or key, though the upload itself is sent with mac.
        List<DeviceStepModel> resultList = DeviceStepDao.getNoUpToServiceDateListByAll();
        new HealthNet().setBatchStep(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceStepModel model : resultList) {
                    model.setUpToService(true);
                    DeviceStepDao.edit(model);
                }
                step = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                step = true;
                checkSuccess();
            }
        });
    }

    private void setBatchTemperature() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("体温");
        new HealthNet().setBatchTemperature(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                temperature = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                temperature = true;
                checkSuccess();
            }
        });
    }

    private void setBatchImmunity() {
        List<DeviceOtherDataModel> resultList = DeviceOtherDataDao.getNoUpToServiceDateListByAll("免疫力");
        new HealthNet().setBatchImmunity(mac, resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (DeviceOtherDataModel model : resultList) {
                    model.setUpToService(true);
                    DeviceOtherDataDao.edit(model);
                }
                immunity = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                immunity = true;
                checkSuccess();
            }
        });
    }

    private void setBatchBraceletDatas() {
        // Band sport rows are selected by mac, but the request itself carries no mac.
        List<BandSportModel> resultList = BandSportDao.getNoUpToServiceDateListByAll(mac);
        new HealthNet().setBatchBraceletDatas(resultList, new HealthNet.OnSetBatchDataCallBack() {
            @Override
            public void onSuccess() {
                for (BandSportModel model : resultList) {
                    model.setUpToService(true);
                    BandSportDao.edit(model);
                }
                bondMovementData = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                bondMovementData = true;
                checkSuccess();
            }
        });
    }

    private void setBandTraceDatas() {
        List<BandTraceModel> resultList = BandTraceDao.getNoUpToServiceDateListByAll(mac);
        new HealthNet().setIntegrationData(resultList, new HealthNet.OnSetIntegrationCallBack() {
            @Override
            public void onSuccess(String datas) {
                for (BandTraceModel model : resultList) {
                    model.setUpToService(true);
                    BandTraceDao.edit(model);
                }
                upIntegrationData = true;
                checkSuccess();
            }

            @Override
            public void onFail(int code, String msg) {
                upIntegrationData = true;
                checkSuccess();
            }
        });
    }

    /**
     * Synchronized on the instance, so completion checks from different callback threads don't
     * interleave.
     */
    public synchronized void checkSuccess() {
        if (heart && oxygen && sleep && tire && mett && step && bondMovementData) {
            // isUping is cleared before calling back, so the callback itself can start a new
            // upData run.
            isUping = false;
            callBack.onSuccess();
        }
    }

    public interface OnUpDeviceDataBizCallBack {
        void onSuccess();
    }
}

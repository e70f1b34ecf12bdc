/*
 * Groups the constants for the camera screen: capture modes, recording states, where the camera
 * was opened from, flash states and recording speeds. It also maps filter codes to their Chinese
 * display names. Of the enums, only SPEED carries data, a float factor for each speed.
 */
package com.pelmevex.app36512.activity.publish.camera;

/**
 * Camera类参数配置
 */
public class CameraConfig {

    //capture_mode,0表示拍照模式，1表示拍摄模式
    public enum CAPTURE_MODE {
        PHOTO, VIDEO
    }

    //录制状态
    public enum RecordState {
        STATE_BEFORE_RECORD, //录制前
        STATE_CLOCK, //开始录制定时器
        STATE_RECORDING, //录制中
        STATE_RECORD_STOP //停止录制
    }

    //拍照或者拍摄来源
    public enum CAMERA_USE_MODE {
        PAI, FORUM, FRIEND, PHOTO, DEFAULT, JS
    }

    /**
     * Maps a filter code to its label by exact, case-sensitive match. Any unlisted code, such as
     * "Kc", returns an empty string. Java's string switch throws NullPointerException on a null
     * filterCode, so callers must pass a non-null code.
     */
    public static String localizeFilterName(String filterCode) {
        //0_none,camomile,cold,dark,dreamy,elegance,frog,funky,good,gray,habana,happy,
        //harvest,kc,lzp,misty,pink,pld,print,purple,sunny,tasty,turkish,waltz,west
        switch (filterCode) {
            case "0_none":
                return "无";
            case "elegance":
                return "优雅";
            case "camomile":
                return "清凉";
            case "cold":
                return "蔚蓝";
            case "frog":
                return "清幽";
            case "good":
                return "清纯";
            case "gray":
                return "深灰";
            case "habana":
                return "纯净";
            case "misty":
                return "朦胧";
            case "sunny":
                return "少女";
            case "west":
                return "异域";
            case "happy":
                return "活泼";
            case "harvest":
                return "深秋";
            case "kc":
                return "清新";
            case "lzp":
                return "粉嫩";
            case "dark":
                return "日光";
            case "funky":
                return "乡村";
            case "tasty":
                return "可口";
            case "pink":
                return "樱花";
            case "waltz":
                return "罗密欧";
            case "dreamy":
                return "梦幻";
            case "print":
                return "老照片";
            case "pld":
                return "小情歌";
            case "purple":
                return "高贵";
            case "turkish":
                return "小确幸";
            default:
                return "";
        }
    }

    public enum FLASH_STATE {
        ON, OFF, DISABLE
    }

    /**
     * 拍摄速度
     */
    public enum SPEED {
        /**
         * The factors run from 0.5 to 2.0, with 1.0 as standard. SPEED_SLOW's 0.667 is roughly
         * 2/3, the reciprocal of SPEED_FAST's 1.5, just as 0.5 and 2.0 are reciprocals of each
         * other.
         */
        SPEED_VERY_SLOW(0.5f), SPEED_SLOW(0.667f), SPEED_STANDARD(1.0f), SPEED_FAST(1.5f), SPEED_VERY_FAST(2.0f);

        /**
         * Set once per constant by the constructor and read only through getValue.
         */
        private float value;

        SPEED(float value) {
            this.value = value;
        }

        public float getValue() {
            return value;
        }
    }
}

/*
 * Defines a generic response envelope: the public field body at the end of the class carries a
 * payload of type T, beside three numeric status codes and many nested payload types. Most nested
 * types are plain public-field holders with no logic. VaccineNews and StationInfo implement
 * Parcelable by writing their fields to a Parcel and reading them back in the same fixed order
 * through a private constructor and a CREATOR. ReservationInfo and SignInfo are Serializable, and
 * several types wrap their data in their own inner Body class.
 */
package com.ixnonia.pfizer.net;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * The STATUS_ constants are outcome codes: 0 for success, 1 for failure and 2 for error. The T
 * parameter picks the payload type, so Result<RegisterResult> carries a uid and a token in body.
 */
public class Result<T> {
    /****************************成功***********************************/
    public static final int STATUS_SUCCESS = 0;
    /******************************失败**************************************/
    public static final int STATUS_FAIL = 1;
    public static final int STATUS_ERROR = 2;
    /****************************response body********************************************/

    public static class Auth {
        public Body body;

        /**
         * Body is an inner, non-static class, so building one directly needs an enclosing Auth
         * instance, as in auth.new Body(). The same holds for every other nested Body class in
         * this file.
         */
        public class Body {
            public String token;
            public int initStatus;
        }
    }

    public static class GetActivationCode {
        public String code;
    }

    /**
     * GetFindActivationCode and ResetPwdResult declare no fields, so when used as T they carry no
     * payload data.
     */
    public static class GetFindActivationCode {
    }

    public static class RegisterResult {
        public String uid;
        public String token;
    }

    public static class ResetPwdResult {
    }

    public static class VaccineNewsInfo {
        public Body body;

        public class Body {
            public String cid;
            public String title;
            public String pic;
            public String time;
            public String summary;
        }
    }

    /**
     * VaccineNews can travel in a Parcel. writeToParcel and the private Parcel constructor must
     * list the fields in the same order, two ints then four strings, or the values shift. For
     * example, swapping the first two reads would put cid into id.
     */
    public static class VaccineNews implements Parcelable {
        public int id;
        public int cid;
        public String title;
        public String pic;
        public String summary;
        public String time;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeInt(this.cid);
            dest.writeString(this.title);
            dest.writeString(this.pic);
            dest.writeString(this.summary);
            dest.writeString(this.time);
        }

        public VaccineNews() {
        }

        private VaccineNews(Parcel in) {
            this.id = in.readInt();
            this.cid = in.readInt();
            this.title = in.readString();
            this.pic = in.readString();
            this.summary = in.readString();
            this.time = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild instances. createFromParcel
         * delegates to the private constructor, and newArray allocates an empty typed array of the
         * requested size.
         */
        public static final Creator<VaccineNews> CREATOR = new Creator<VaccineNews>() {
            @Override
            public VaccineNews createFromParcel(Parcel source) {
                return new VaccineNews(source);
            }

            @Override
            public VaccineNews[] newArray(int size) {
                return new VaccineNews[size];
            }
        };

        @Override
        public String toString() {
            // Creates a new Gson on every call and returns the public fields as a JSON string.
            return new Gson().toJson(this);
        }
    }

    public static class OnlyVaccine {
        /**
         * Starts false on every new instance. It is not written anywhere, since OnlyVaccine is
         * neither Parcelable nor Serializable.
         */
        public boolean isSelected = false;
        public String age;
        public List<Vaccine> vaccines;

        public static class Vaccine {
            public int vcid;//疫苗类型id
            public String name;//疫苗名称
        }
    }

    public static class StationInfo implements Parcelable {
        public int sid;//接种站id
        /**
         * Coordinates are kept as strings, not numbers, so they must be parsed before any numeric
         * use.
         */
        public String longitude;//经度
        public String latitude;//纬度
        public String name;//站点名称
        public String pic;//接种站图片地址
        public String city;//接种站地址
        public String address;
        public String tel;//联系方式
        public String work_time;//工作时间
        public String bus;//公交车
        public String summary;//接种站概况
        public String price_pic;//收费结果图片
        public String proclamation;//公告
        public int status;// 状态: 0 删除 1 正常

        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

        public StationInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is one int, twelve strings, then one int. The constructor below
            // reads in exactly this order, so a field added here must be added at the same
            // position there.
            dest.writeInt(this.sid);
            dest.writeString(this.longitude);
            dest.writeString(this.latitude);
            dest.writeString(this.name);
            dest.writeString(this.pic);
            dest.writeString(this.city);
            dest.writeString(this.address);
            dest.writeString(this.tel);
            dest.writeString(this.work_time);
            dest.writeString(this.bus);
            dest.writeString(this.summary);
            dest.writeString(this.price_pic);
            dest.writeString(this.proclamation);
            dest.writeInt(this.status);
        }

        private StationInfo(Parcel in) {
            this.sid = in.readInt();
            this.longitude = in.readString();
            this.latitude = in.readString();
            this.name = in.readString();
            this.pic = in.readString();
            this.city = in.readString();
            this.address = in.readString();
            this.tel = in.readString();
            this.work_time = in.readString();
            this.bus = in.readString();
            this.summary = in.readString();
            this.price_pic = in.readString();
            this.proclamation = in.readString();
            this.status = in.readInt();
        }

        public static final Creator<StationInfo> CREATOR = new Creator<StationInfo>() {
            @Override
            public StationInfo createFromParcel(Parcel source) {
                return new StationInfo(source);
            }

            @Override
            public StationInfo[] newArray(int size) {
                return new StationInfo[size];
            }
        };
    }

    public static class UserBabyInfo {
        public User user;
        public List<Baby> baby;
    }

    public static class User {
        public int uid;
        public String name;
        public int bid;
        public String pic;
        public String status;
        public int check_status;//0:审核未提交	1待审核	2通过、3拒绝、4需补充；
    }

    public static class Baby {
        /**
         * bid is a long here but an int in User, and check_status is a string here but an int in
         * User.
         */
        public long bid;
        public String birthId;
        public String area;
        public String name;
        public String pic;
        public String check_status;
        public String sex;
        public String birthday;
        public String station;
        public int enable;//	0：未启用 	1：启用
    }

    public static class Pic {
        public String name;
        public String url;
    }

    /**
     * ReservationInfo and its inner Body are both Serializable. Because Body is non-static, it
     * holds a hidden reference to its ReservationInfo, which is serialized along with it, so the
     * outer class must stay Serializable as well.
     */
    public static class ReservationInfo implements Serializable {
        public Body body;

        public class Body implements Serializable {
            public String userName;
            public String vaccineName;
            public String babyName;
            public String code;
            public String time;
            public String stationName;
            public String bus;
            public String address;
        }
    }

    /**
     * Has the same shape as ReservationInfo without bus and address, and follows the same rule
     * that the outer class must stay Serializable for its inner Body to serialize.
     */
    public static class SignInfo implements Serializable {
        public Body body;

        public class Body implements Serializable {
            public String userName;
            public String vaccineName;
            public String babyName;
            public String code;
            public String time;
            public String stationName;
        }
    }

    public static class ReservationList {
        public List<Body> body;

        public class Body {
            public int status;// 1：过期 2：当日 3：预约中 4:旧疫苗 5：该疫苗已预约 6: 排班中
            public String time;
            public int pm;
            public String timeid;
        }
    }

    public static class UserReservation {
        public String baby_name;// 宝宝名字
        public String station;//接种站
        public String time;//时间
        public String rid_num;//标识号
        public String status;//状态
        public String vaccines;
        public static class Vaccine{
            public String name;
        }
    }

    public static class Remind {
        public String rid;
        public String time;
        public String classname;
        public String content;
    }

    public static class Symptom {
        public int sid;
        public String name;
    }

    public static class Reaction {
        public String user;//用户ID
        /**
         * Holds several IDs in one string, e.g. "2,5" names two symptoms. Splitting on the
         * half-width comma recovers them.
         */
        public String symptomid;//症状ID 用 ,（半角）来分隔
        public String pic;
        public String discription;///附加描述
        public String time;//反应时间
        public String temperature;//体温
    }

    /****************************base result body********************************************/
    public T body;
}

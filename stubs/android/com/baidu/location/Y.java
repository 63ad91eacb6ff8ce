// Stand-in for the Baidu location SDK's internal class com.baidu.location.Y, holding only what
// com/baidu/location/aa.java uses so that it compiles. Nothing in the app runs it.
package com.baidu.location;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

import java.util.List;

class Y {

    static int R_2;
    static String S;
    static int T;
    static int W_2;

    String cR;
    int c0;
    List<NameValuePair> cT;
    HttpEntity cS;
    boolean a_3;

    static void access$5300(Y y) {
    }

    void T() {
    }

    void do_(boolean success) {
    }
}

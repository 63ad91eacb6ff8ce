// Stand-in for the Baidu location SDK's internal class com.baidu.location.G, holding only what
// com/baidu/location/aa.java uses so that it compiles. Nothing in the app runs it.
package com.baidu.location;

class G {

    static String for_() {
        return null;
    }
}

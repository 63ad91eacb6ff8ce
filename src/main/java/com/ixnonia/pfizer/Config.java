package com.ixnonia.pfizer;

public class Config {
	// The server's address; a run or a test points it elsewhere with -Dpfizer.server=http://127.0.0.1:PORT
	public static final String SERVER = System.getProperty("pfizer.server", "http://203.0.113.10");
	public static String testToken = "R1lAKRdSVVNTbRVTT1dRPhUET1FUahQIQFUBb0EAQ1MHbUUFFFZTfABQFUJSa0QBTlZaa04I";
}

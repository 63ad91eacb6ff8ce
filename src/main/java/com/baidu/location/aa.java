/*
 * Runs one form-encoded HTTP POST for the task it is given on its own thread, and retries up to
 * the task's attempt count. Each attempt builds a fresh client with 12-second connect and read
 * timeouts, and in some modes it also sets a proxy. The first 200 reply stores the response entity
 * on the task and reports do_(true). If every attempt fails, it reports do_(false) instead. The
 * static Y.W_2 counts runs in a row that failed.
 */
package com.baidu.location;

import android.util.Log;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpProtocolParams;

class aa extends Thread
{

	final Y a;

	aa(Y task)
	{
		super();
		a = task;
	}

	@Override
	public void run()
	{
		a.cR = G.for_();
		a.T();
		// The attempt count is read before the loop. If it is zero or negative, no request is sent
		// and the run ends on the failure path below.
		int nTry = a.c0;
		Y.access$5300(a);
		HttpPost httpPost = null;
		for (; nTry > 0; nTry--)
		{
			try
			{
				httpPost = new HttpPost(a.cR);
				UrlEncodedFormEntity urlencodedformentity = new UrlEncodedFormEntity(
						a.cT, "utf-8");
				httpPost.setHeader("Content-Type",
						"application/x-www-form-urlencoded; charset=utf-8");
				httpPost.setHeader("Accept-Charset", "UTF-8;");
				httpPost.setEntity(urlencodedformentity);
				HttpClient httpclient = new DefaultHttpClient();
				httpclient.getParams().setParameter("http.connection.timeout",
						Integer.valueOf(12000));
				httpclient.getParams().setParameter("http.socket.timeout",
						Integer.valueOf(12000));
				HttpProtocolParams.setUseExpectContinue(httpclient.getParams(),
						false);
				// in proxy modes, every other attempt goes through the proxy
				if ((Y.R_2 == 1 || Y.R_2 == 4)
						&& (a.c0 - nTry) % 2 == 0)
				{
					// With a.c0 = 3, the attempts see c0 - nTry = 0, 1, 2. The first and third go
					// through Y.S:Y.T and the second goes direct.
					HttpHost proxyHost = new HttpHost(Y.S, Y.T, "http");
					httpclient.getParams().setParameter("http.route.default-proxy",
							proxyHost);
				}
				HttpResponse httpResponse = httpclient.execute(httpPost);
				if (httpResponse.getStatusLine().getStatusCode() == 200)
				{
					a.cS = httpResponse.getEntity();
					a.do_(true);
					break;
				}
				// Any status other than 200 drops the attempt quietly and moves on to the next
				// one.
				httpPost.abort();
			} catch (Exception e)
			{
				httpPost.abort();
				Log.d("baidu_location_service", "NetworkCommunicationException!");
			}
		}
		// nTry stays above zero only when the loop left through break after a 200 reply.
		if (nTry <= 0)
		{
			Y.W_2++;
			a.cS = null;
			a.do_(false);
		} else
		{
			Y.W_2 = 0;
		}
		a.a_3 = false;
	}
}

/*
 * Fetches one reservation's details with a blocking HTTP GET and parses the JSON body into a
 * VaccinationDetailsResult with Gson. Token and id travel as query parameters. Null is returned
 * when the status is not OK or the request throws, so callers must handle null and run this off
 * the main thread.
 */
package com.ixnonia.pfizer.net;

import android.util.Log;

import com.github.kevinsawicki.http.HttpRequest;
import com.google.gson.Gson;
import com.ixnonia.pfizer.Config;
import com.ixnonia.pfizer.net.result.VaccinationDetailsResult;

import java.util.HashMap;
import java.util.Map;

public class DataService {

    private static final String TAG = DataService.class.getSimpleName();

    private static final String BASE_URL = Config.SERVER;

    private static final String VACCINATION_DETAILS_URL = BASE_URL + "/Reservation/getReservationinfoById/";

    public static VaccinationDetailsResult getVaccinationDetails(String token, long id) {
        VaccinationDetailsResult data = null;

        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", String.valueOf(id));

        try {
            String url = HttpRequest.append(VACCINATION_DETAILS_URL, params);

            // The token is kept out of the log; the full url carries it as a query parameter.
            Log.d(TAG, "getVaccinationDetails id:" + id);
            HttpRequest request = HttpRequest.get(url);
            Log.i("netdebug",VACCINATION_DETAILS_URL);
            // ok() is true only for status 200; any other status returns null without reading the
            // body.
            if (request.ok()) {
                String response = request.body();
                Log.i("netdebug","获得数据：："+response);
                Gson gson = new Gson();
                data = gson.fromJson(response, VaccinationDetailsResult.class);
            }
        } catch (HttpRequest.HttpRequestException e) {
            e.printStackTrace();
        }

        return data;
    }
}

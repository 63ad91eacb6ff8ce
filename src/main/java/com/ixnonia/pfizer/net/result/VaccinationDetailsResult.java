/*
 * Wraps details for one record under body: its id, its reactions text and a list of vaccines, each
 * with precautions, summary and consent text.
 */
package com.ixnonia.pfizer.net.result;

import java.util.List;

public class VaccinationDetailsResult {

    public VaccinationDetail body;

    public static class VaccinationDetail {
        public long rid;
        public String reactions;
        public List<VaccineDetail> vaccine;
    }

    public static class VaccineDetail {
        public long vcid;
        public String name;
        public String precautions;
        public String summary;
        public String consent;
    }
}

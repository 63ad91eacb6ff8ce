/*
 * Bridges the PfizerService API to RxJava and local storage. getToken and tokenObservable obtain
 * an auth token, and getVaccines turns a reservation's details into Vaccine objects.
 * parseAndStoreAppointmentListResult syncs a child's appointment list: it writes the child's
 * review status, then for each appointment stores its vaccines, a Vaccination referencing them and
 * a VaccinationInfo for that child. The sync calls the service synchronously, so it belongs on a
 * background thread.
 */
package com.ixnonia.pfizer.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixnonia.pfizer.Pfizer;
import com.ixnonia.pfizer.accounts.AccountAuthenticator;
import com.ixnonia.pfizer.dao.Child;
import com.ixnonia.pfizer.dao.ChildRepository;
import com.ixnonia.pfizer.dao.Vaccination;
import com.ixnonia.pfizer.dao.VaccinationInfo;
import com.ixnonia.pfizer.dao.VaccinationInfoRepository;
import com.ixnonia.pfizer.dao.VaccinationRepository;
import com.ixnonia.pfizer.dao.Vaccine;
import com.ixnonia.pfizer.dao.VaccineRepository;
import com.ixnonia.pfizer.net.result.AppointmentListResult;
import com.ixnonia.pfizer.net.result.VaccinationDetailsResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class NetworkUtils {

    /**
     * Blocking login with phone and password; any exception, including a response without a body,
     * ends in null rather than a thrown error.
     */
    public static String getToken(String account, String password) {
        String token = null;
        try {
            Result.Auth result = Pfizer.getPfizerService().auth(account, password);
            token = result.body.token;
        } catch (Exception e) {
        }

        return token;
    }

    public static Observable<String> tokenObservable(Context context) {
        // Nothing runs until subscription; each subscriber then triggers one blocking token fetch
        // on the subscribing thread and receives one value followed by completion.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(AccountAuthenticator.blockingGetAuthToken(context));
                subscriber.onCompleted();
            }
        });
    }

    public static Observable<List<Vaccine>> getVaccines(String token, long id) {
        return Pfizer.getPfizerService().getVaccinationDetails(token, id)
                .map(new Func1<VaccinationDetailsResult, List<Vaccine>>() {
                    @Override
                    public List<Vaccine> call(VaccinationDetailsResult result) {
                        Log.e("vaccinedebug","getReservationinfoById: "+result.body.rid);
                        List<Vaccine> vaccines = new ArrayList<>();
                        // Each entry in body.vaccine becomes one Vaccine with id, name, brief,
                        // precautions and consent copied. Reactions come from the body, not the
                        // entry, so two entries yield two Vaccines sharing the same
                        // body.reactions.
                        for (VaccinationDetailsResult.VaccineDetail v : result.body.vaccine) {
                            Vaccine e = new Vaccine();
                            e.setId(v.vcid);
                            e.setName(v.name);
                            e.setBrief(v.summary);
                            e.setPrecautions(v.precautions);
                            e.setConsent(v.consent);

                            e.setReactions(result.body.reactions);
                            vaccines.add(e);
                        }

                        return vaccines;
                    }
                });
    }

    /**
     * Maps the codes -1, 0 and 1 to three fixed review labels. Any other code leaves the stored
     * label as it was, and the child is written back either way.
     */
    private static void updateCheckStatus(Context context, long childId, int status) {
        Child e = ChildRepository.get(context, childId);
        switch (status) {
            case -1:
                e.setCheck_status("档案审核未通过");
                break;
            case 0:
                e.setCheck_status("档案审核中");
                break;
            case 1:
                e.setCheck_status("档案审核通过");
                break;
        }
        ChildRepository.update(context, e);
    }

    public static void parseAndStoreAppointmentListResult(Context context, String token, long childId) {
        AppointmentListResult result = Pfizer.getPfizerService().getAppointmentList(token);

        // A null result returns before anything is written, so local data stays unchanged.
        if (result == null) {
            return;
        }
        updateCheckStatus(context, childId, result.body.baby.check_status);

        // Appointments without vaccines are skipped entirely; only the first two vaccines of an
        // appointment are used, and further entries are ignored.
        for (AppointmentListResult.Appointment appointment : result.body.vaccines) {
            List<AppointmentListResult.Vaccine2> vaccines = appointment.vaccines;
            if (vaccines == null || vaccines.size() < 1) {
                continue;
            }

            // Vaccines
            AppointmentListResult.Vaccine2 vaccine1 = vaccines.get(0);
            Vaccine e1 = new Vaccine();
            e1.setId(vaccine1.vcid);
            e1.setName(vaccine1.name);
            // Vaccines are stored first, then the Vaccination that references them, then the
            // VaccinationInfo that references the Vaccination.
            VaccineRepository.insertOrUpdate(context, e1);

            AppointmentListResult.Vaccine2 vaccine2 = null;
            if (vaccines.size() > 1) {
                vaccine2 = vaccines.get(1);
            }
            Vaccine e2 = null;
            if (vaccine2 != null) {
                e2 = new Vaccine();
                e2.setId(vaccine2.vcid);
                e2.setName(vaccine2.name);
                VaccineRepository.insertOrUpdate(context, e2);
            }

            // Vaccination
            Vaccination va = new Vaccination();
            va.setId(appointment.svcid);
            va.setMonths(appointment.ageType);
            va.setMonthsDescribe(appointment.age);
            // The type depends on whether a second vaccine exists: with one vaccine, types 1 and 2
            // fall back to TYPE_SINGLE, so vaccineType 2 with one entry stores TYPE_SINGLE. Any
            // other vaccineType skips setType.
            switch (appointment.vaccineType) {
                case 0:
                    va.setType(Vaccination.TYPE_SINGLE);
                    break;
                case 1:
                    if (e2 != null) {
                        va.setType(Vaccination.TYPE_EITHER_OR);
                    } else {
                        va.setType(Vaccination.TYPE_SINGLE);
                    }
                    break;
                case 2:
                    if (e2 != null) {
                        va.setType(Vaccination.TYPE_BOTH);
                    } else {
                        va.setType(Vaccination.TYPE_SINGLE);
                    }
                    break;
            }
            va.setCheck(appointment.check);
            va.setVaccine1(e1);
            if (e2 != null) {
                va.setVaccine2(e2);
            }
            VaccinationRepository.insertOrUpdate(context, va);

            // VaccinationInfo
            VaccinationInfo info = new VaccinationInfo();
            info.setMonths(va.getMonths());
            info.setVaccination(va);
            info.setSid(appointment.sid);
            info.setChildId(childId);
            // English and Chinese status texts map to the same state; "reged" has only the English
            // form, and any unmatched text skips setState.
            String state = appointment.status;
            if (state.equals("unset") || state.equals("未设置")) {
                info.setState(VaccinationInfo.STATUS_UNSET);
            } else if (state.equals("unvaccinated") || state.equals("未接种")) {
                info.setState(VaccinationInfo.STATUS_INIT);
            } else if (state.equals("reservation") || state.equals("已预约")) {
                info.setState(VaccinationInfo.STATUS_RESERVED);
            } else if (state.equals("overdue") || state.equals("已逾期")) {
                info.setState(VaccinationInfo.STATUS_EXPIRED);
            } else if (state.equals("finished") || state.equals("已完成")) {
                info.setState(VaccinationInfo.STATUS_FINISHED);
            } else if (state.equals("reged")) {
                info.setState(VaccinationInfo.STATUS_SIGNED);
            }

            // Dates use yyyy-MM-dd. Each date is parsed in its own try, so a malformed date is
            // logged and skipped without blocking the other two, and empty strings are not parsed
            // at all.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            try {
                if (!TextUtils.isEmpty(appointment.proposeTime)) {
                    info.setRecommendedTime(format.parse(appointment.proposeTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(appointment.reservationTime)) {
                    info.setAppointmentTime(format.parse(appointment.reservationTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                if (!TextUtils.isEmpty(appointment.finishedTime)) {
                    info.setActualTime(format.parse(appointment.finishedTime));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Unknown reactionStatus values fall back to CALLBACK_DISABLE, the same as "end".
            switch (appointment.reactionStatus) {
                case "begin":
                    info.setCallbackState(VaccinationInfo.CALLBACK_ENABLE);
                    break;
                case "end":
                    info.setCallbackState(VaccinationInfo.CALLBACK_DISABLE);
                    break;
                case "new":
                    info.setCallbackState(VaccinationInfo.CALLBACK_NEW);
                    break;
                default:
                    info.setCallbackState(VaccinationInfo.CALLBACK_DISABLE);
                    break;
            }

            info.setRid(appointment.rid);
            info.setAppointmentNumber(appointment.rid_num);
            info.setCheck(appointment.check);
            // Every sync resets enable and hasSigned to false for each stored info.
            info.setEnable(false);
            info.setHasSigned(false);

            VaccinationInfoRepository.insertOrReplace(context, info);
        }
    }
}

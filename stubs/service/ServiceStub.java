/*
 * A stand-in for the assembly's web service, for tests and the start command; it is not the
 * service. It answers the paths the app calls (AppConst.url_service + the paths in ServiceURLs,
 * common/Constants and the activities; the PMIS paths on the same host; files under /FileStructure/)
 * from the small data set in stubs/service/data (one JSON array per table, keys starting with "_"
 * are its own and never sent), computing each answer from that data and the request. Writes
 * (questions, notices, uploads, forwarded grievances, OTPs) live in memory until stop(). A file is
 * served only at an address its data or an answer names, or an upload used; a PDF is the placeholder
 * with its address added as a comment line, so each document's bytes are its own.
 * Tests: int port = ServiceStub.start(0); then service.url = http://127.0.0.1:<port>/AndroidServiceSPBuild/AndroidService.svc.
 * By itself: javac -d target/stub stubs/service/ServiceStub.java && java -cp target/stub ServiceStub 8080
 * Plain JDK only (com.sun.net.httpserver); the data folder may be moved with -Dstub.data=<dir>.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ServiceStub {
    interface Handler { Object answer(Req r) throws Exception; }

    static class Req {
        final List<String> p = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        Object body;
        byte[] raw;

        String p(int i) { return i >= 0 && i < p.size() ? p.get(i) : null; }

        String b(String... keys) {
            if (body instanceof Map)
                for (String k : keys) if (((Map<?, ?>) body).get(k) != null) return ((Map<?, ?>) body).get(k).toString();
            return null;
        }
    }

    private static final File DATA = new File(System.getProperty("stub.data", "stubs/service/data"));
    private static final Map<String, List<Map<String, Object>>> db = new HashMap<>();
    private static final Map<String, Handler> routes = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
    private static final Map<String, String> otps = new HashMap<>(), lastOtps = new HashMap<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();
    /** The files under /FileStructure/ that the data or an answer names; no other file is served. */
    private static final Set<String> named = new HashSet<>();
    private static final String FILES = "{host}/FileStructure/";
    private static final Random random = new Random();
    private static HttpServer server;
    private static int next;

    public static synchronized int start(int port) {
        if (server == null) {
            try {
                load();
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            server.createContext("/", ServiceStub::handle);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public static synchronized String lastOtp(String memberCode) {
        return lastOtps.get(memberCode);
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Service stand-in: http://127.0.0.1:" + port + "/AndroidServiceSPBuild/AndroidService.svc");
    }

    @SuppressWarnings("unchecked")
    private static void load() throws IOException {
        File[] files = DATA.listFiles((dir, name) -> name.endsWith(".json"));
        if (files == null) throw new IOException("no stand-in data in " + DATA.getAbsolutePath());
        db.clear(); otps.clear(); lastOtps.clear(); uploads.clear(); named.clear();
        next = 1000;
        for (File f : files)
            db.put(f.getName().replace(".json", ""), (List<Map<String, Object>>) new Json(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).value());
        name(db);
    }

    /** Notes every file address that a value of the data holds, at any depth. */
    private static void name(Object value) {
        if (value instanceof Map) ((Map<?, ?>) value).values().forEach(ServiceStub::name);
        else if (value instanceof List) ((List<?>) value).forEach(ServiceStub::name);
        else if (value instanceof String && ((String) value).startsWith(FILES))
            named.add(((String) value).substring(FILES.length()));
    }

    private static synchronized void handle(HttpExchange x) throws IOException {
        String host = x.getRequestHeaders().getFirst("Host");
        host = "http://" + (host != null ? host : "127.0.0.1:" + server.getAddress().getPort());
        String path = x.getRequestURI().getPath();
        int code = 200;
        String type = "application/json; charset=utf-8";
        byte[] out;
        try {
            Object answer = path.startsWith("/FileStructure/") ? bytes(path.substring(15)) : call(path, x);
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = path.toLowerCase().endsWith(".png") ? "image/png" : "application/pdf";
            } else if (answer instanceof String) {
                out = ((String) answer).getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=utf-8";
            } else {
                out = Json.write(answer, host).getBytes(StandardCharsets.UTF_8);
            }
        } catch (NoSuchElementException e) {
            code = 404;
            out = Json.write(status(false, msg("Not found: " + path)), host).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            out = Json.write(status(false, msg(String.valueOf(e))), host).getBytes(StandardCharsets.UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private static Object call(String path, HttpExchange x) throws Exception {
        String[] parts = path.split("/");
        int i = 0;
        while (i < parts.length && !parts[i].endsWith(".svc")) i++;
        Handler handler = i + 1 < parts.length ? routes.get(parts[i + 1]) : null;
        if (handler == null) throw new NoSuchElementException(path);
        Req r = new Req();
        for (int k = i + 2; k < parts.length; k++) if (!parts[k].isEmpty()) r.p.add(parts[k]);
        String q = x.getRequestURI().getRawQuery();
        if (q != null)
            for (String kv : q.split("&"))
                if (kv.contains("=")) r.query.put(kv.substring(0, kv.indexOf('=')), URLDecoder.decode(kv.substring(kv.indexOf('=') + 1), "UTF-8"));
        r.raw = x.getRequestBody().readAllBytes();
        String text = new String(r.raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{") || text.startsWith("[")) r.body = new Json(text).value();
        return handler.answer(r);
    }

    // ---- the paths ----
    private static void on(String op, Handler h) {
        routes.put(op, h);
    }

    static {
        // sign-in, members, app version
        on("GetMemberDetails", r -> rows("members", "Mobile", r.p(0)));
        on("GetGrievanceRegisteredMemberDetails", r -> rows("members", "ConstutuencyCode", r.p(1)));
        on("RegisteredGrievanceMember", r -> {
            String m = r.p(0);
            if (any(m) || one("members", "MemberCode", m) == null) return status(false, msg("This member is not registered"));
            String otp = String.format("%06d", random.nextInt(1000000));
            otps.put(m, otp);
            lastOtps.put(m, otp);
            return status(true, msg("OTP has been sent to your registered mobile number"));
        });
        on("ValidateRegisteredGrievanceMember", r -> {
            boolean ok = r.p(0) != null && r.p(0).equals(otps.get(r.p(1)));
            if (ok) otps.remove(r.p(1));
            return status(ok, msg(ok ? "Your number has been verified" : "Invalid OTP"));
        });
        on("GetLatestMobileVersion", r -> first(rows("app_versions", "_app", r.p(0))));
        on("GetSignature", r -> obj("signpath", any(r.p(0)) || one("members", "MemberCode", r.p(0)) == null ? "" : file("Signatures/" + r.p(0) + "/sign.png")));

        // a sitting's documents
        on("GetAssemblySessionList", r -> rows("sessions"));
        byDate("GetHouseProceedingPDFByDate", "GetProceedingByDateResult", "Proceedings");
        byDate("GetBriefOfProceedingPDFByDate", "GetProceedingByDateResult", "Brief");
        byDate("GetLOBDatePDFByDate", "GetLOBByDateResult", "LOB");
        byDate("GetStarredQuestionsPDFByDate", "GetStarredQuestionsByDateResult", "Starred");
        byDate("GetUnstarredQuestionsPDFByDate", "GetUnstarredQuestionsByDateResult", "Unstarred");
        on("GetProvisonalCalender", r -> obj("ProvissionalCalendar", sessionFile("Calendar", r.p(0), r.p(1))));
        on("GetRotationMinister", r -> obj("RotationMinister", sessionFile("Rotation", r.p(0), r.p(1))));
        on("GetRotationMinisterSV1", r -> obj("RotationMinister", sessionFile("Rotation", r.b("AssemblyCode"), r.b("SessionCode"))));
        on("GetLOBMember", r -> rows("lob", "_a", r.p(0), "_s", r.p(1), "_date", r.p(2)));
        on("GetLOBMemberPost", r -> rows("lob", "_a", r.b("assemblyId"), "_s", r.b("sessionId"), "_date", r.b("sessionDate")));
        for (String t : new String[]{"S", "U"}) {
            String name = t.equals("S") ? "Starred" : "UnStarred";
            on("Get" + name + "QuestionsMember", r -> rows("questions", "_type", t, "_a", r.p(0), "_s", r.p(1), "_date", r.p(2)));
            on("Get" + name + "QuestionsMemberSV1", r -> rows("questions", "_type", t, "_a", r.b("AssemblyCode"), "_s", r.b("SessionCode"), "_date", r.b("SessionDate")));
            on("GetMy" + name + "QuestionsMember", r -> rows("questions", "_type", t, "_a", r.p(0), "_s", r.p(1), "_date", r.p(2), "_member", r.p(3)));
        }
        on("GetHouseProceedingsPagewiseImg", r -> rows("proceeding_pages", "_a", r.p(0), "_s", r.p(1), "_date", r.p(2), "_member", r.p(3)));
        on("GetHouseProceedingsPagewiseImgSV1", r -> rows("proceeding_pages", "_a", r.b("AssemblyCode"), "_s", r.b("SessionCode"), "_date", r.b("SessionDate"), "_member", r.b("MemberCode")));

        // house documents
        on("GetLaidBills", r -> rows("bills", "_laid", "true", "_date", r.p(0), "AssemblyID", r.p(1), "SessionID", r.p(2)));
        on("GetNotLaidBillsMember", r -> rows("bills", "_laid", "false", "_date", r.p(0), "AssemblyID", r.p(1), "SessionID", r.p(2)));
        on("GetNotLaidBillsMemberSV1", r -> rows("bills", "_laid", "false", "_date", r.b("SessionDate"), "AssemblyID", r.b("AssemblyCode"), "SessionID", r.b("SessionCode")));
        on("GetBillsSince1952", r -> rows("bills"));
        on("GetNoticeBoardInfo", r -> rows("notice_board"));
        on("GetCommitteeNotificationsDetails", r -> rows("committee_notifications"));
        on("GetDescriptionVSCommitte", r -> rows("committee_notifications"));
        on("GetDescriptionCommitteSchedule", r -> rows("committee_notifications"));
        on("GetRulesAndDirection", r -> rows("rules", "_type", r.p(0)));
        on("GetRulesAndDirectionSV1", r -> rows("rules", "_type", r.b("Type")));
        on("GetAllLatestNews", r -> rows("news", "_kind", "press"));
        on("PressClipingDetails", r -> rows("news", "_kind", "cutting"));
        on("GetAllLatestNewsById", r -> {
            Map<String, Object> news = one("news", "NewsId", r.p(0));
            return news == null ? "" : news.get("_html");
        });
        on("GetBudgetFolder", r -> rows("budget", "_folder", "/" + String.join("/", r.p)));
        on("GetBudgetFile", r -> {
            String folder = "/" + String.join("/", r.p.subList(0, Math.max(0, r.p.size() - 1)));
            if (rows("budget", "_folder", folder, "FileType", "file", "FileName", r.p(r.p.size() - 1)).isEmpty())
                throw new NoSuchElementException();
            return document("Budget" + folder + "/" + r.p(r.p.size() - 1));
        });

        // committees
        on("GetCommitteeList", r -> rows("committees"));
        on("GetCommitteReport", r -> rows("committee_reports", "AssemblyID", r.p(0), "SessionID", r.p(1)));
        on("GetCommitteReportSV1", r -> rows("committee_reports", "AssemblyID", r.b("AssemblyCode"), "SessionID", r.b("SessionCode")));
        on("GetCommitteReportByASC", r -> pick(rows("committee_reports", "AssemblyID", r.p(0), "SessionID", r.p(1)),
                "BillNumber", "CommitteeNumber", "BillName", "CommitteeName", "ShortTitle", "ShortTitle", "SignedFilePath", "_file"));
        on("Get_Committee_SPMSV1", r -> where(rows("committee_meetings", "_a", r.b("AssemblyCode"), "_s", r.b("SessionCode")),
                m -> day(m.get("MeetingDate")).startsWith(r.b("Year") + "-" + r.b("Month"))));
        on("Get_Committee_SPM", r -> rows("committee_meetings", "MeetingDate", r.p(0), "_a", r.p(1), "_s", r.p(2)));
        on("Get_HouseCommittee_Sp", r -> rows("committee_meetings", "MeetingDate", r.p(0), "_a", r.p(1), "_s", r.p(2)));
        on("Get_HouseCommittee_SpSV1", r -> rows("committee_meetings", "MeetingDate", r.b("SessionDate"), "_a", r.b("AssemblyCode"), "_s", r.b("SessionCode")));
        Handler items = r -> where(rows("committee_items", "MeetingDate", r.p(0)), i -> same(i.get("COMId"), r.p(1)) || same(i.get("_committee"), r.p(1)));
        on("CommitteeDetails", items);
        on("Get_CommitteeDetails", items);

        // contacts
        on("GetGenericGroup", r -> rows("contact_groups", "IsGeneric", "1"));
        on("GetConstituencySpecificGroup", r -> rows("contact_groups", "IsGeneric", "0"));
        on("GetConstituencyOfficialGroup", r -> rows("contact_groups", "IsGeneric", "0"));
        on("GetContactList", r -> rows("contacts", "GroupCode", r.p(0)));
        on("GetConstituencySpecificGroupMemberList", r -> rows("contacts", "GroupCode", r.p(0)));
        on("GetAllPanchayat", r -> rows("panchayats", "_constituency", r.p(0)));
        on("GetUserInfoByPanchayat", r -> rows("people", "PanchayatId", r.p(0), "ConsistuencyId", r.p(1)));

        // the member's own accounts
        on("GetSalaryBills", r -> rows("salary", "_member", r.p(0)));
        on("GetSalaryBillsSV1", r -> rows("salary", "_member", r.b("memberCode", "MemberCode")));
        on("GetReimbursementBills", r -> rows("reimbursements", "_member", r.p(0)));
        on("GetReimbursementBillsSV1", r -> rows("reimbursements", "_member", r.b("memberCode", "MemberCode")));
        on("GetEntryPassesReport", r -> rows("entry_passes", "_a", r.p(0), "_s", r.p(1), "_date", r.p(2)));
        on("GetEntryPassesReportSV1", r -> rows("entry_passes", "_a", r.b("AssemblyCode"), "_s", r.b("SessionCode"), "_date", r.b("SessionDate")));
        on("GetQuestionReportStatus", r -> rows("question_status", "_member", r.p(0), "_a", r.p(1), "_s", r.p(2)));
        on("GetEFileDetails", r -> rows("efiles", "_member", r.p(0)));
        on("SaveEFileNotingDetailsByPost", r -> status(true, msg("Noting saved")));

        // online questions and notices
        on("GetMinisterList", r -> rows("ministers", "_a", r.p(0)));
        on("GetListOfBusinessTypeforNotice", r -> rows("business_types"));
        on("GetOnlineQuestionButtonShow", r -> rows("online_button"));
        on("Get_CountQuestionLimits", r -> rows("question_limits", "_a", r.p(0), "_s", r.p(1)));
        on("GetQuestions", r -> where(rows("online_questions", "AssemblyID", r.p(0), "SessionID", r.p(1), "MemberID", r.p(2), "QuestionType", r.p(3)),
                q -> !"fixed".equals(r.p(4)) || !String.valueOf(q.getOrDefault("FixedDate", "")).isEmpty()));
        on("getnotices", r -> rows("online_notices", "AssemblyID", r.p(0), "SessionID", r.p(1), "MemberID", r.p(2)));
        on("SaveOnlineQuestions", r -> submit(r, false, false));
        on("SendTQuestions", r -> submit(r, true, false));
        on("SaveOnlineNotices", r -> submit(r, false, true));
        on("SendOnlineNotices", r -> submit(r, true, true));
        Handler upload = r -> {
            String path = "OnlineNotices/" + r.query.get("AssemblyID") + "/" + r.query.get("SessionID") + "/" + r.query.get("FileName");
            uploads.put(path, r.raw);
            return status(true, obj("Message", "File uploaded", "FilePath", path));
        };
        on("UploadOnlineNoticePdf", upload);
        on("UploadEfileMember", upload);

        // public grievances
        on("GetMemberGrievancesByMember", r -> page(rows("grievances", "_member", r.p(0), "_status", r.p(3)), r.p(1), r.p(2)));
        on("GetDisposedMemberGrievances", r -> page(rows("grievances", "_member", r.p(2), "_status", "3"), r.p(0), r.p(1)));
        on("GetMemberGrievancesByTimespanByMember", r -> page(rows("grievances", "_member", r.p(0)), "1", "100"));
        on("SearchMemberGrievancesByMember", r -> search(r, r.b("StatusId")));
        on("SearchRejectedMemberGrievancesByMember", r -> search(r, "4"));
        on("GetGrievanceActions", r -> {
            List<Map<String, Object>> actions = rows("grievance_actions", "GrvCode", r.b("GrvCode"));
            return actions.isEmpty() ? status(false, msg("No action has been taken yet")) : status(true, actions);
        });
        on("ForwardGrievance", r -> {
            int n = 0;
            for (Object o : r.body instanceof List ? (List<?>) r.body : Collections.singletonList(r.body)) {
                Map<?, ?> f = (Map<?, ?>) o;
                Map<String, Object> officer = one("contacts", "ContactNumber", String.valueOf(f.get("OfficerCode")));
                String name = officer == null ? String.valueOf(f.get("OfficerCode")) : (String) officer.get("ContactName");
                n += act(String.valueOf(f.get("GrvCode")), "1", "Forwarded", "Forwarded to " + name, name, String.valueOf(f.get("MemberCode")));
            }
            return n > 0 ? status(true, msg("Grievances forwarded successfully")) : status(false, msg("No such grievance"));
        });
        on("DisposeGrievanceByMemberPost", r -> act(r.b("GrvCode"), "3", "Disposed", r.b("ActionTaken", "Remarks") == null ? "Disposed by the member" : r.b("ActionTaken", "Remarks"), "", r.b("MemberCode")) > 0
                ? status(true, msg("Grievance disposed")) : status(false, msg("No such grievance")));

        // public works
        on("GetAllFinancialYears", r -> rows("work_years"));
        on("GetControllingAuthorityDetails", r -> rows("work_authorities"));
        on("GetExecutingAgencyDetails", r -> rows("work_agencies"));
        on("GetProgrammesDetails", r -> rows("work_programmes"));
        on("GetMemberPanchayats", r -> rows("work_panchayats", "_constituency", constituencyOf(r.p(0))));
        on("GetWorkStatusDetails", r -> rows("work_statuses"));
        on("GetDepartmentWiseWorksProgressDetails", ServiceStub::works);
        on("GetDepartmentWiseCummalativeWorksProgressDetails", r -> {
            Map<Object, Map<String, Object>> depts = new LinkedHashMap<>();
            for (Map<String, Object> w : works(r)) {
                Map<String, Object> d = depts.computeIfAbsent(w.get("DeptId"), k -> obj("DeptId", k, "DeptName", w.get("DeptName"), "TotalWorks", "0", "SanctionedAmount", "0"));
                d.put("TotalWorks", String.valueOf(Long.parseLong((String) d.get("TotalWorks")) + 1));
                d.put("SanctionedAmount", String.valueOf(Long.parseLong((String) d.get("SanctionedAmount")) + Long.parseLong((String) w.get("SubSanctionedAmount"))));
            }
            return new ArrayList<>(depts.values());
        });
        on("GetWorksDetails", r -> {
            Map<String, Object> w = one("works", "SchemeConstituencyId", r.p(0));
            if (w == null) return status(false, msg("No such work"));
            Map<String, Object> d = obj("WorkCode", w.get("SchemeConstituencyId"), "WorkName", w.get("WorkName"), "WorkStatus", w.get("WorkStatus"), "SanctionedAmount", w.get("SubSanctionedAmount"));
            ((Map<?, ?>) w.get("_detail")).forEach((k, v) -> d.put((String) k, v));
            return d;
        });
        on("GetWorkProgressImages", r -> {
            List<Map<String, Object>> images = rows("work_images", "_work", r.p(0));
            return images.isEmpty() ? status(false, msg("No images")) : status(true, images);
        });

        // staff (PMIS service, same host)
        on("GetAllDepartmentPost", r -> rows("pmis_departments"));
        on("GetAllDepartment", r -> rows("pmis_departments"));
        on("GetAllOfficePost", r -> rows("pmis_offices", "DeptId", r.p(1)));
        on("GetAllDesignationPost", r -> rows("pmis_designations", "DeptId", r.p(0), "OfficeId", r.p(1)));
        on("GetAllOfficeEmployeePost", r -> rows("pmis_employees", "_dept", r.p(0), "OfficeId", r.p(1), "DesignationId", r.p(2)));
    }

    private static void byDate(String op, String key, String kind) {
        on(op, r -> obj(key, sitting(r.p(0)) ? file(kind + "/" + r.p(0) + "/" + kind.toLowerCase() + "-" + r.p(0) + ".pdf") : ""));
    }

    private static String sessionFile(String kind, String a, String s) {
        return any(a) || any(s) || rows("sessions", "AssemblyId", a, "SessionID", s).isEmpty() ? "" : file(kind + "/" + a + "/" + s + "/" + kind.toLowerCase() + "-" + a + "-" + s + ".pdf");
    }

    private static boolean sitting(String date) {
        for (Map<String, Object> s : rows("sessions"))
            for (Object d : (List<?>) s.get("_sittings")) if (!any(date) && same(d, date)) return true;
        return false;
    }

    private static String constituencyOf(String member) {
        Map<String, Object> m = any(member) ? null : one("members", "MemberCode", member);
        return m == null ? "none" : (String) m.get("ConstutuencyCode");
    }

    /** A question or notice saved (no diary number yet) or sent (a diary number, a date, a PDF). */
    private static Object submit(Req r, boolean send, boolean notice) {
        String table = notice ? "online_notices" : "online_questions", idKey = notice ? "OnlineNoticeId" : "OnlineQuestionID";
        String id = r.b(notice ? "NoticeId" : "QuestionID");
        Map<String, Object> row = any(id) ? null : one(table, idKey, id);
        if (row == null) {
            row = obj(idKey, id = String.valueOf(++next), "SaveIsMobile", "True", "DiaryNumber", "");
            if (!notice) row.put("SaveDate", today());
            db.get(table).add(row);
        }
        if (send && !String.valueOf(row.getOrDefault("DiaryNumber", "")).isEmpty()) return status(false, msg("Already sent"));
        Map<String, Object> minister = one("ministers", "MinistryID", r.b("MinistryId"));
        row.putAll(obj(notice ? "NoticeId" : "QuestionID", id, "AssemblyID", r.b("AssemblyID"), "SessionID", r.b("SessionID"), "MemberID", r.b("MemberID"),
                "Subject", r.b("Subject"), "MinistryID", r.b("MinistryId"),
                "MinisterName", minister == null ? "" : minister.get("MinisterName"), "MinistryName", minister == null ? "" : minister.get("Designation")));
        if (notice) {
            Map<String, Object> type = one("business_types", "BusinessId", r.b("NoticeTypeId"));
            String name = r.b("AttachedFileName");
            String path = any(name) ? "" : "OnlineNotices/" + r.b("AssemblyID") + "/" + r.b("SessionID") + "/" + name;
            row.putAll(obj("NoticeDetail", r.b("NoticeDetail"), "IsHindi", r.b("IsHindi"), "NoticeTypeId", r.b("NoticeTypeId"), "EventName", type == null ? "" : type.get("BusinessName"),
                    "AttachedFileName", any(name) ? "" : name, "AttachedFilePath", path));
        } else {
            row.putAll(obj("MainQuestion", r.b("MainQuestion"), "QuestionType", r.b("QuestionType"), "Priority", r.b("Priority"), "EventId", r.b("EventId"),
                    "EventName", "Question Hour", "ConstituencyName", r.b("ConstituencyName"), "Language", "1".equals(r.b("IsHindi")) ? "HINDI" : "ENGLISH",
                    "MemberSubmitDate", r.b("MemberSubmitDate"), "MemberSubmitTime", r.b("MemberSubmitTime")));
        }
        if (send) {
            String diary = String.valueOf(++next);
            row.putAll(obj("DiaryNumber", diary, "SendDate", today(), "SendIsMobile", "True",
                    "PdfPath", file((notice ? "Notices/" : "Questions/") + r.b("AssemblyID") + (notice ? "/notice-" : "/question-") + id + ".pdf")));
            if (notice) row.put("NoticeNumber", diary);
        }
        return status(true, obj("Message", (notice ? "Notice " : "Question ") + (send ? "sent" : "saved"), "DiaryNumber", row.get("DiaryNumber"), idKey, id));
    }

    private static Object search(Req r, String statusId) {
        String text = String.valueOf(r.b("SearchText")).toLowerCase();
        return page(where(rows("grievances", "_member", r.b("MemberCode"), "_status", statusId),
                g -> (g.get("GrvCode") + " " + g.get("UserName") + " " + g.get("InformationContent") + " " + g.get("Location")).toLowerCase().contains(text)),
                r.b("PageIndex"), r.b("PageSize"));
    }

    private static Object page(List<Map<String, Object>> all, String index, String size) {
        int n = any(size) ? 10 : Integer.parseInt(size), from = ((any(index) ? 1 : Integer.parseInt(index)) - 1) * n;
        if (from < 0 || from >= all.size()) return status(false, msg("No more grievances"));
        return status(true, obj("PagingData", all.subList(from, Math.min(all.size(), from + n)), "TotalRecords", String.valueOf(all.size())));
    }

    /** Moves a grievance to a status, noting the action; 1 when the grievance exists. */
    private static int act(String grvCode, String status, String statusCode, String action, String officer, String member) {
        Map<String, Object> g = any(grvCode) ? null : one("grievances", "GrvCode", grvCode);
        if (g == null) return 0;
        Map<String, Object> by = any(member) ? null : one("members", "MemberCode", member);
        String now = new SimpleDateFormat("dd/MM/yyyy hh:mm a", Locale.US).format(new Date());
        g.putAll(obj("_status", status, "StatusCode", statusCode, "StatusModifiedDate", now, "ModifiedDate", now));
        if (!officer.isEmpty()) g.put("OfficerNames", officer);
        db.get("grievance_actions").add(obj("GrvCode", grvCode, "ActionDate", now, "ActionTaken", action, "OfficerName", officer,
                "StatusCode", statusCode, "UpdatedBy", by == null ? "" : by.get("Name")));
        return 1;
    }

    /** The member's works by the filter; the totals' last segment, a date, keeps the works sanctioned by that day. */
    private static List<Map<String, Object>> works(Req r) {
        return where(rows("works", "_member", r.p(0), "_year", r.p(1), "_ctrl", r.p(2), "DeptId", r.p(3), "_prog", r.p(4), "_panch", r.p(5), "_status", r.p(6)),
                w -> any(r.p(7)) || day(((Map<?, ?>) w.get("_detail")).get("SanctionedDate")).compareTo(day(r.p(7))) <= 0);
    }

    /** A named file: an upload as it was sent, or else its document. */
    private static byte[] bytes(String rel) throws IOException {
        if (uploads.containsKey(rel)) return uploads.get(rel);
        if (!named.contains(rel)) throw new NoSuchElementException(rel);
        return document(rel);
    }

    /**
     * A document's own bytes: a PDF is the placeholder document.pdf with a comment line naming its
     * address added, so no two documents are alike; an image is the placeholder of its name.
     */
    private static byte[] document(String rel) throws IOException {
        boolean pdf = rel.toLowerCase().endsWith(".pdf");
        File f = new File(DATA, "files/" + (pdf ? "document.pdf" : rel.substring(rel.lastIndexOf('/') + 1)));
        if (!f.isFile()) throw new NoSuchElementException(rel);
        byte[] placeholder = Files.readAllBytes(f.toPath());
        return pdf ? (new String(placeholder, StandardCharsets.ISO_8859_1) + "% " + rel + "\n").getBytes(StandardCharsets.ISO_8859_1) : placeholder;
    }

    /** The address of a file the stand-in serves, now named; "{host}" becomes this server's address when sent. */
    private static String file(String path) {
        named.add(path);
        return FILES + path;
    }

    // ---- the data ----
    /** The table's rows whose fields match each given (field, value); a value null, "" or "null" matches all. */
    private static List<Map<String, Object>> rows(String table, String... fieldValues) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : db.getOrDefault(table, Collections.emptyList())) {
            boolean match = true;
            for (int k = 0; k < fieldValues.length; k += 2)
                match &= any(fieldValues[k + 1]) || same(row.get(fieldValues[k]), fieldValues[k + 1]);
            if (match) out.add(row);
        }
        return out;
    }

    private static Map<String, Object> one(String table, String field, String value) {
        List<Map<String, Object>> found = any(value) ? Collections.emptyList() : rows(table, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    private static Object first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? status(false, msg("Not found")) : rows.get(0);
    }

    private static List<Map<String, Object>> where(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        rows.removeIf(test.negate());
        return rows;
    }

    /** The rows recast: each (newKey, oldKey) pair copies the old field under the new name. */
    private static List<Map<String, Object>> pick(List<Map<String, Object>> rows, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (int k = 0; k < keys.length; k += 2) m.put(keys[k], row.get(keys[k + 1]));
            out.add(m);
        }
        return out;
    }

    private static boolean any(String value) {
        return value == null || value.isEmpty() || value.equalsIgnoreCase("null");
    }

    /** Equal as text, or as the same day when both are dates (dd-MM-yyyy, dd/MM/yyyy or yyyy-MM-dd). */
    private static boolean same(Object field, String value) {
        return field != null && (field.toString().equals(value) || (!day(field).isEmpty() && day(field).equals(day(value))));
    }

    private static final Pattern DMY = Pattern.compile("(\\d\\d)[-/](\\d\\d)[-/](\\d{4}).*"), YMD = Pattern.compile("(\\d{4})-(\\d\\d)-(\\d\\d).*");

    private static String day(Object date) {
        Matcher m = DMY.matcher(String.valueOf(date));
        if (m.matches()) return m.group(3) + "-" + m.group(2) + "-" + m.group(1);
        m = YMD.matcher(String.valueOf(date));
        return m.matches() ? m.group(1) + "-" + m.group(2) + "-" + m.group(3) : "";
    }

    private static String today() {
        return new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int k = 0; k < kv.length; k += 2) m.put((String) kv[k], kv[k + 1]);
        return m;
    }

    private static Map<String, Object> msg(String message) {
        return obj("Message", message);
    }

    private static Map<String, Object> status(boolean ok, Object result) {
        return obj("ResponseStatus", ok ? "Success" : "Failed", "ResponseResult", result);
    }

    /** A small JSON reader (objects become LinkedHashMaps, arrays ArrayLists, numbers BigDecimals) and writer. */
    static final class Json {
        private final String s;
        private int i;

        Json(String s) {
            this.s = s;
        }

        Object value() {
            space();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                Map<String, Object> map = new LinkedHashMap<>();
                List<Object> list = new ArrayList<>();
                i++;
                space();
                if (s.charAt(i) == (c == '{' ? '}' : ']')) i++;
                else do {
                    if (c == '{') {
                        String key = (String) value();
                        space();
                        i++;
                        map.put(key, value());
                    } else list.add(value());
                    space();
                } while (s.charAt(i++) == ',');
                return c == '{' ? map : list;
            }
            if (c == '"') {
                StringBuilder b = new StringBuilder();
                for (i++; (c = s.charAt(i++)) != '"'; b.append(c))
                    if (c == '\\') {
                        c = s.charAt(i++);
                        if (c == 'u') {
                            c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                            i += 4;
                        } else c = c == 'n' ? '\n' : c == 't' ? '\t' : c == 'r' ? '\r' : c == 'b' ? '\b' : c == 'f' ? '\f' : c;
                    }
                return b.toString();
            }
            int start = i;
            while (i < s.length() && ",]} \t\r\n".indexOf(s.charAt(i)) < 0) i++;
            String t = s.substring(start, i);
            return t.equals("null") ? null : t.equals("true") || t.equals("false") ? Boolean.valueOf(t) : new BigDecimal(t);
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
        }

        static String write(Object v, String host) {
            StringBuilder b = new StringBuilder();
            write(b, v, host);
            return b.toString();
        }

        private static void write(StringBuilder b, Object v, String host) {
            if (v instanceof Map) {
                String sep = "{";
                for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                    if (e.getKey().toString().startsWith("_")) continue;
                    b.append(sep);
                    sep = ",";
                    write(b, e.getKey(), host);
                    b.append(':');
                    write(b, e.getValue(), host);
                }
                b.append(sep.equals("{") ? "{}" : "}");
            } else if (v instanceof List) {
                String sep = "[";
                for (Object o : (List<?>) v) {
                    b.append(sep);
                    sep = ",";
                    write(b, o, host);
                }
                b.append(sep.equals("[") ? "[]" : "]");
            } else if (v instanceof String) {
                b.append('"');
                for (char c : ((String) v).replace("{host}", host).toCharArray())
                    if (c == '"' || c == '\\') b.append('\\').append(c);
                    else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                    else b.append(c);
                b.append('"');
            } else b.append(v);
        }
    }
}

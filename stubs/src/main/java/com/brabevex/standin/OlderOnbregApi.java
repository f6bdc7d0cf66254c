/*
 * Answers the older registration routes for a logged-in caller, except POST
 * v1/onboarding/documents, which it leaves to other handlers. It keeps a registration record per
 * user id, created on first use, and writes identity edits straight into the caller's user map.
 * The onboarding answer is rebuilt on every GET from both of these. Progress counts a verified
 * email, a phone not marked unverified, each asked identity requirement past NOT_SUBMITTED, and a
 * signed e-contract, out of five. For example, a verified email and phone plus one submitted
 * document gives 3 * 100 / 5 = 60. When a handler named OlderOnbhubApi comes earlier in the
 * handler list, only the registration step is returned. Document submission requires a verified
 * email, and accepts attachment keys only under the caller's customer prefix that the uploads
 * handler holds. OTPs are written into the store's otp maps for the login check to read.
 */
package com.brabevex.standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The rental registration of the older onboarding screens (cia/CiaService), for the logged-in
 * caller, without the app's envelope:
 * <ul>
 * <li>GET v1/onboarding: the customer's onboarding (its registration step alone when the hub's
 * handler puts the onboarding together), its registrationStatus built from the user
 * (identity: id, name, email_id, contact_no, email_verified, contact_no_verified; documents: account_type
 * and one requirement per identity document, each NOT_SUBMITTED, SUBMITTED with its number and
 * files; eContract), with survey, address, payment and order parts not started;</li>
 * <li>GET v1/onboarding/user-types: the identity documents each user type must give
 * (DEFAULT_USER: PAN and Aadhaar; OTHER_USER: PAN and one other identity proof);</li>
 * <li>PUT v1/onboarding/user-type {type}: DEFAULT_USER or OTHER_USER;</li>
 * <li>PUT v1/onboarding/identity: first_name / last_name, email_id or contact_no of the user
 * (checked; an email or number of another user is refused; a changed one is unverified again);</li>
 * <li>POST v1/onboarding/users/{userId}/otp {type: email | phone}: issues an OTP for the user's
 * email or number (kept where the login's OTP check reads it);</li>
 * <li>POST v1/onboarding/documents/submit {submittedDocuments}: an IDENTITY document (number
 * checked by type, its files among this customer's uploads, see {@link OnboardingDocumentsApi})
 * goes under review; an E_CONTRACT signs the rental agreement; answers the documents;</li>
 * <li>POST v1/onboarding/rental-agreement/email: mails the rental agreement to the user (counted).</li>
 * </ul>
 */
final class OlderOnbregApi implements Api {

    private static final Pattern EMAIL = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    private static final Pattern PHONE = Pattern.compile("[6-9][0-9]{9}");
    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final Pattern AADHAAR = Pattern.compile("[2-9][0-9]{11}");
    private static final List<String> ALTERNATE = List.of("VOTER_ID", "PASSPORT", "DRIVING_LICENSE");
    private static final int OTP_LENGTH = 4;

    private final Store store;
    private final OnboardingDocumentsApi uploads;
    private final SecureRandom random = new SecureRandom();
    /** user id -> {accountType, requirements (type -> requirement), eContract, agreementMails} */
    private final Map<Long, Map<String, Object>> registrations = new LinkedHashMap<>();
    /** the server's handlers */
    private final List<Api> apis;

    OlderOnbregApi(Store store, OnboardingDocumentsApi uploads, List<Api> apis) {
        this.store = store;
        this.uploads = uploads;
        this.apis = apis;
    }

    /**
     * Whether an earlier handler (the onboarding hub's) puts the onboarding together from the
     * steps of the later ones: this one then gives the registration step alone.
     */
    private boolean composedByHub() {
        for (Api api : apis) {
            if (api == this) return false;
            if (api.getClass().getSimpleName().equals("OlderOnbhubApi")) return true;
        }
        return false;
    }

    @Override
    public MockResponse handle(Call call) {
        boolean ours = call.path.equals("v1/onboarding") || call.path.startsWith("v1/onboarding/");
        if (!ours || call.match("POST", "v1/onboarding/documents") != null) return null;
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to continue your registration");
        String[] m;
        if (call.match("GET", "v1/onboarding") != null) {
            Map<String, Object> onboarding = onboarding(call.user);
            if (composedByHub()) return Http.json(200, Http.obj("registrationStatus", onboarding.get("registrationStatus")));
            return Http.json(200, onboarding);
        }
        if (call.match("GET", "v1/onboarding/user-types") != null) return Http.json(200, userTypes());
        if (call.match("PUT", "v1/onboarding/user-type") != null) return userType(call);
        if (call.match("PUT", "v1/onboarding/identity") != null) return identity(call);
        if ((m = call.match("POST", "v1/onboarding/users/*/otp")) != null) return otp(call, m[0]);
        if (call.match("POST", "v1/onboarding/documents/submit") != null) return submit(call);
        if (call.match("POST", "v1/onboarding/rental-agreement/email") != null) return mailAgreement(call.user);
        return null;
    }

    // region state

    private Map<String, Object> registration(Map<String, Object> user) {
        return registrations.computeIfAbsent(Http.number(user.get("id")), id -> {
            Map<String, Object> requirements = new LinkedHashMap<>();
            requirements.put("PAN", requirement(1, List.of("PAN")));
            requirements.put("AADHAAR", requirement(2, List.of("AADHAAR")));
            requirements.put("ALTERNATE", requirement(3, ALTERNATE));
            return Http.obj("accountType", "DEFAULT_USER", "requirements", requirements,
                    "eContract", "PENDING", "agreementMails", 0L);
        });
    }

    private static Map<String, Object> requirement(long id, List<String> oneOf) {
        return Http.obj("id", id, "category", "IDENTITY", "owner_type", "CUSTOMER", "oneOf", new ArrayList<>(oneOf),
                "status", "NOT_SUBMITTED", "document_number", null, "document_type", null,
                "rejectionReasons", new ArrayList<>(), "files", new ArrayList<>());
    }

    /** The requirements the account type asks for: PAN and Aadhaar, or PAN and another proof. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> asked(Map<String, Object> reg) {
        Map<String, Object> all = (Map<String, Object>) reg.get("requirements");
        List<Map<String, Object>> asked = new ArrayList<>();
        asked.add(Http.map(all.get("PAN")));
        asked.add(Http.map(all.get("OTHER_USER".equals(reg.get("accountType")) ? "ALTERNATE" : "AADHAAR")));
        return asked;
    }

    private static boolean verified(Map<String, Object> user, String key) {
        return Boolean.TRUE.equals(user.get(key));
    }

    private Map<String, Object> onboarding(Map<String, Object> user) {
        Map<String, Object> reg = registration(user);
        String first = Http.text(user.get("first_name"));
        String last = Http.text(user.get("last_name"));
        String name = ((first == null ? "" : first) + (last == null || last.isEmpty() ? "" : " " + last)).trim();
        boolean emailVerified = verified(user, "email_verified");
        // the number the customer logged in with was checked by its OTP
        boolean phoneVerified = !Boolean.FALSE.equals(user.get("contact_no_verified"));
        Map<String, Object> identity = Http.obj("id", String.valueOf(user.get("id")), "name", name,
                "email_id", user.get("email_id"), "contact_no", user.get("contact_no"),
                "email_verified", emailVerified, "contact_no_verified", phoneVerified);

        List<Map<String, Object>> asked = asked(reg);
        long steps = 2 + asked.size() + 1;
        long done = (emailVerified ? 1 : 0) + (phoneVerified ? 1 : 0);
        for (Map<String, Object> r : asked) if (!"NOT_SUBMITTED".equals(r.get("status"))) done++;
        boolean signed = "SIGNED".equals(reg.get("eContract"));
        if (signed) done++;
        long progress = done * 100 / steps;

        Map<String, Object> eContract = Http.obj("status", reg.get("eContract"),
                "documents", Http.obj("account_type", reg.get("accountType"), "requirements",
                        List.of(Http.obj("id", 4L, "category", "E_CONTRACT", "oneOf", List.of("E_CONTRACT"),
                                "status", signed ? "SUBMITTED" : "NOT_SUBMITTED"))));
        Map<String, Object> regStatus = Http.obj("identity", identity,
                "documents", documents(reg), "eContract", eContract, "progress", progress,
                "status", progress == 100 ? "REVIEW_PENDING" : "PENDING");
        return Http.obj("registrationStatus", regStatus,
                "surveyStatus", Http.obj("enrichment_points", new ArrayList<>(), "progress", 0L, "status", "PENDING"),
                "addressVerificationStatus", Http.obj("delivery_address", null, "documents", null, "progress", 0L, "status", "PENDING"),
                "paymentStatus", Http.obj("progress", 0L, "status", "PENDING"),
                "orderDetails", Http.obj("subscription_id", null, "orders", new ArrayList<>(), "delivery_address_id", deliveryAddressId(user)),
                "totalProgress", progress / 4);
    }

    private Map<String, Object> documents(Map<String, Object> reg) {
        return Http.obj("account_type", reg.get("accountType"), "requirements", asked(reg));
    }

    private Object deliveryAddressId(Map<String, Object> user) {
        for (Object address : Http.list(store.addresses.get(Http.number(user.get("id"))))) {
            return Http.map(address).get("id");
        }
        return 0L;
    }

    private static Map<String, Object> userTypes() {
        Map<String, Object> pan = Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", List.of("PAN")));
        Map<String, Object> aadhaar = Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", List.of("AADHAAR")));
        Map<String, Object> other = Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", ALTERNATE),
                "self_declaration_text", "I declare that the documents belong to the person the order is for");
        return Http.obj("DEFAULT_USER", Http.obj("mandatory_docs", List.of(pan, aadhaar)),
                "OTHER_USER", Http.obj("mandatory_docs", List.of(pan, other)),
                "BUSINESS", Http.obj("mandatory_docs", List.of(pan)),
                "FOREIGN_NATIONAL", Http.obj("mandatory_docs", List.of(other)));
    }

    // endregion

    private MockResponse userType(Call call) {
        Map<String, Object> body = call.body();
        String type = body == null ? null : Http.text(body.get("type"));
        if (!"DEFAULT_USER".equals(type) && !"OTHER_USER".equals(type)) {
            return Http.error(422, "INVALID_USER_TYPE", "Choose whom the documents are for");
        }
        registration(call.user).put("accountType", type);
        return Http.json(200, Http.obj("type", type));
    }

    private MockResponse identity(Call call) {
        Map<String, Object> body = call.body();
        if (body == null || body.isEmpty()) return Http.error(422, "NOTHING_TO_UPDATE", "Nothing to update");
        Map<String, Object> user = call.user;
        if (body.containsKey("email_id")) {
            String email = Http.text(body.get("email_id"));
            if (email == null || !EMAIL.matcher(email.trim()).matches()) return Http.error(422, "INVALID_EMAIL", "Email is Invalid");
            email = email.trim();
            Map<String, Object> owner = store.userByAccount(email);
            if (owner != null && owner != user) return Http.error(409, "EMAIL_EXISTS", "Email already exists");
            if (!email.equalsIgnoreCase(String.valueOf(user.get("email_id")))) user.put("email_verified", false);
            user.put("email_id", email);
        }
        if (body.containsKey("contact_no")) {
            String phone = Http.text(body.get("contact_no"));
            if (phone == null || !PHONE.matcher(phone.trim()).matches()) return Http.error(422, "INVALID_PHONE", "Phone no is Invalid");
            phone = phone.trim();
            Map<String, Object> owner = store.userByAccount(phone);
            if (owner != null && owner != user) return Http.error(409, "PHONE_EXISTS", "Phone no already exists");
            if (!phone.equals(String.valueOf(user.get("contact_no")))) user.put("contact_no_verified", false);
            user.put("contact_no", phone);
        }
        if (body.containsKey("first_name")) {
            String first = Http.text(body.get("first_name"));
            if (first == null || first.trim().isEmpty()) return Http.error(422, "INVALID_NAME", "Name is Invalid");
            user.put("first_name", first.trim());
            String last = Http.text(body.get("last_name"));
            user.put("last_name", last == null ? "" : last.trim());
        }
        return Http.json(200, Http.obj("id", user.get("id"), "first_name", user.get("first_name"),
                "last_name", user.get("last_name"), "email_id", user.get("email_id"), "contact_no", user.get("contact_no")));
    }

    private MockResponse otp(Call call, String userId) {
        if (!userId.equals(String.valueOf(call.user.get("id")))) return Http.error(403, "FORBIDDEN", "Not your account");
        Map<String, Object> body = call.body();
        String type = body == null ? null : Http.text(body.get("type"));
        String account;
        if ("email".equals(type)) account = Http.text(call.user.get("email_id"));
        else if ("phone".equals(type)) account = Http.text(call.user.get("contact_no"));
        else return Http.error(422, "INVALID_TYPE", "type must be email or phone");
        if (account == null || account.isEmpty()) return Http.error(422, "NO_ACCOUNT", "Add your " + type + " first");
        StringBuilder otp = new StringBuilder();
        for (int i = 0; i < OTP_LENGTH; i++) otp.append(random.nextInt(10));
        store.otps.put(account, otp.toString());
        store.lastOtps.put(account, otp.toString());
        return Http.json(200, Http.obj("otp_length", (long) OTP_LENGTH, "account", account));
    }

    @SuppressWarnings("unchecked")
    private MockResponse submit(Call call) {
        Map<String, Object> body = call.body();
        List<Object> items = body == null ? null : Http.list(body.get("submittedDocuments"));
        if (items == null || items.isEmpty()) return Http.error(422, "NO_DOCUMENTS", "No document submitted");
        Map<String, Object> user = call.user;
        Map<String, Object> reg = registration(user);
        boolean unlocked = verified(user, "email_verified") && !Boolean.FALSE.equals(user.get("contact_no_verified"));
        if (!unlocked) return Http.error(403, "IDENTITY_UNVERIFIED", "Verify your email and phone first");
        String prefix = "customer/" + user.get("id") + "/";
        for (Object entry : items) {
            Map<String, Object> doc = Http.map(entry);
            String tag = Http.text(doc.get("doc_tag"));
            if ("E_CONTRACT".equals(tag)) {
                reg.put("eContract", "SIGNED");
                continue;
            }
            if (!"IDENTITY".equals(tag)) return Http.error(422, "INVALID_DOCUMENT", "Unknown document");
            String type = Http.text(doc.get("type"));
            String number = Http.text(doc.get("doc_number"));
            number = number == null ? "" : number.trim();
            Map<String, Object> requirements = (Map<String, Object>) reg.get("requirements");
            Map<String, Object> requirement;
            if ("PAN".equals(type)) {
                if (!PAN.matcher(number.toUpperCase()).matches()) return Http.error(422, "INVALID_PAN", "Enter valid PAN number");
                requirement = Http.map(requirements.get("PAN"));
            } else if ("AADHAAR".equals(type)) {
                if (!AADHAAR.matcher(number.replace(" ", "")).matches()) return Http.error(422, "INVALID_AADHAAR", "Enter valid Aadhaar number");
                requirement = Http.map(requirements.get("AADHAAR"));
            } else if (type != null && !type.isEmpty() && number.length() > 1) {
                requirement = Http.map(requirements.get("ALTERNATE"));
            } else {
                return Http.error(422, "INVALID_DOCUMENT", "Enter valid identity proof number");
            }
            List<Object> files = new ArrayList<>();
            List<Object> attachments = Http.list(doc.get("attachments"));
            if (attachments == null || attachments.isEmpty()) return Http.error(422, "FILE_REQUIRED", "Please upload the document");
            for (Object a : attachments) {
                Map<String, Object> attachment = Http.map(a);
                String key = Http.text(attachment.get("key"));
                if (key == null || !key.startsWith(prefix) || !uploads.files.containsKey(key)) {
                    return Http.error(422, "UNKNOWN_FILE", "Please upload the document again");
                }
                files.add(Http.obj("bucket", OnboardingDocumentsApi.BUCKET, "key", key));
            }
            requirement.put("status", "SUBMITTED");
            requirement.put("document_number", number);
            requirement.put("document_type", type);
            requirement.put("files", files);
        }
        return Http.json(200, documents(reg));
    }

    private MockResponse mailAgreement(Map<String, Object> user) {
        Map<String, Object> reg = registration(user);
        reg.put("agreementMails", Http.number(reg.get("agreementMails")) + 1);
        return Http.json(200, Http.obj("email_id", user.get("email_id")));
    }
}

package com.brabevex.standin;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;

/**
 * The KYC module's backend (dastavez/network/KycService.kt). GET v1/kyc answers KycResponse
 * {currentScreen, screens {screen: ScreenDetailsDto}} as it is, without the envelope; the actions in
 * each screen name the calls below by relative URL, so they resolve under the same base:
 * POST v1/kyc/email/otp, v1/kyc/email/verify {email_id, code}, v1/kyc/pan {pan}, v1/kyc/contract,
 * v1/kyc/occupation {occupation}, v1/kyc/id-document (multipart "image": front, then back),
 * v1/kyc/selfie (multipart "selfie" and "id"), v1/kyc/digilocker/consent (answers DigilockerResponse),
 * v1/kyc/digilocker/verify {transaction_id, reference_id, is_consent_received},
 * v1/kyc/additional-documents (multipart "files" named by field, "document_type", text fields);
 * and GET v1/user-actions?unscheduled=true (enveloped UserActionsResponse).
 *
 * Each logged-in user walks the steps in order: email, PAN, contract, occupation, identity (ID
 * document and selfie, or Aadhaar through DigiLocker), the additional documents the occupation calls
 * for (data.json kyc.additionalDocuments), then review. A step's call is taken only while it is the
 * user's current step. Reaching review opens an unscheduled delivery for the user.
 */
final class KycApi implements Api {

    private static final Pattern PAN = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]");
    private static final String EMAIL = "contactNoEmailVerification";
    private static final String PAN_STEP = "panCardDetails";
    private static final String CONTRACT = "signEContract";
    private static final String OCCUPATION = "occupation";
    private static final String IDENTITY = "idVerification";
    private static final String ADDITIONAL = "additionalDocumentRequested";
    private static final String REVIEW = "kycUnderReview";

    private final Store store;
    private final Map<String, Object> seed;
    private final SecureRandom random = new SecureRandom();
    /** user id -> that user's KYC progress */
    private final Map<Long, Map<String, Object>> states = new HashMap<>();

    KycApi(Store store) {
        this.store = store;
        this.seed = Http.map(store.seed.get("kyc"));
    }

    @Override
    public MockResponse handle(Call call) {
        boolean kyc = call.path.equals("v1/kyc") || call.path.startsWith("v1/kyc/");
        if (!kyc && !call.path.equals("v1/user-actions")) return null;
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to complete your KYC");
        Map<String, Object> state = states.computeIfAbsent(Http.number(call.user.get("id")), id -> new HashMap<>());
        if (call.match("GET", "v1/kyc") != null) {
            String screen = currentScreen(state);
            return Http.json(200, Http.obj("currentScreen", screen, "screens", Http.obj(screen, screen(screen, call.user, state))));
        }
        if (call.match("GET", "v1/user-actions") != null) {
            List<Object> actions = Http.list(state.get("actions"));
            return Http.ok(Http.obj("userActions", "false".equals(call.query("unscheduled")) ? new ArrayList<>() : actions));
        }
        if (!"POST".equals(call.method)) return null;
        String step = currentScreen(state);
        switch (call.path) {
            case "v1/kyc/email/otp":
                if (!EMAIL.equals(step)) return notOpen();
                StringBuilder otp = new StringBuilder();
                for (int i = 0; i < 4; i++) otp.append(random.nextInt(10));
                state.put("emailOtp", otp.toString());
                store.lastOtps.put(Http.text(call.user.get("email_id")), otp.toString());
                return done("OTP sent to " + call.user.get("email_id"), state);
            case "v1/kyc/email/verify": {
                if (!EMAIL.equals(step)) return notOpen();
                Map<String, Object> body = call.body();
                String code = body == null ? null : Http.text(body.get("code"));
                if (state.get("emailOtp") == null) return Http.error(400, "OTP_NOT_REQUESTED", "Please request an OTP first");
                if (!state.get("emailOtp").equals(code)) return Http.error(400, "INCORRECT_OTP", "Incorrect OTP. Please try again.");
                state.remove("emailOtp");
                state.put("emailVerified", true);
                return done("Email verified", state);
            }
            case "v1/kyc/pan": {
                if (!PAN_STEP.equals(step)) return notOpen();
                Map<String, Object> body = call.body();
                String pan = body == null ? null : Http.text(body.get("pan"));
                if (pan == null || !PAN.matcher(pan.trim().toUpperCase()).matches()) {
                    return Http.error(400, "INVALID_PAN", "Please enter a valid PAN");
                }
                state.put("pan", pan.trim().toUpperCase());
                return done("PAN verified", state);
            }
            case "v1/kyc/contract":
                if (!CONTRACT.equals(step)) return notOpen();
                state.put("contract", true);
                return done("Agreement signed", state);
            case "v1/kyc/occupation": {
                if (!OCCUPATION.equals(step)) return notOpen();
                Map<String, Object> body = call.body();
                Object occupation = body == null ? null : body.get("occupation");
                if (!Http.list(seed.get("occupations")).contains(occupation)) {
                    return Http.error(400, "INVALID_OCCUPATION", "Please pick one of the listed occupations");
                }
                state.put("occupation", occupation);
                return done("Occupation saved", state);
            }
            case "v1/kyc/id-document": {
                if (!IDENTITY.equals(step)) return notOpen();
                if (!hasFile(parts(call), "image")) return Http.error(400, "IMAGE_REQUIRED", "Please upload a photo of your ID");
                state.put(state.containsKey("idFront") ? "idBack" : "idFront", true);
                return done("ID photo uploaded", state);
            }
            case "v1/kyc/selfie": {
                if (!IDENTITY.equals(step)) return notOpen();
                List<String[]> parts = parts(call);
                if (!state.containsKey("idBack") || !hasFile(parts, "selfie") || !hasFile(parts, "id")) {
                    return Http.error(400, "SELFIE_REQUIRED", "Please upload both sides of your ID, then a selfie");
                }
                state.put("identity", "DOCUMENTS");
                return done("Identity verified", state);
            }
            case "v1/kyc/digilocker/consent": {
                if (!IDENTITY.equals(step)) return notOpen();
                String transaction = UUID.randomUUID().toString();
                String reference = "ref-" + store.nextId("digilocker");
                state.put("digilocker", new String[]{transaction, reference});
                return Http.json(200, Http.obj("url", seed.get("digilocker") + "?state=" + transaction,
                        "transactionId", transaction, "referenceId", reference));
            }
            case "v1/kyc/digilocker/verify": {
                if (!IDENTITY.equals(step)) return notOpen();
                Map<String, Object> body = call.body();
                String[] issued = (String[]) state.get("digilocker");
                if (issued == null || body == null || !issued[0].equals(body.get("transaction_id"))
                        || !issued[1].equals(body.get("reference_id")) || !Boolean.TRUE.equals(body.get("is_consent_received"))) {
                    return Http.error(400, "CONSENT_NOT_FOUND", "We could not find your DigiLocker consent");
                }
                state.remove("digilocker");
                state.put("identity", "AADHAAR");
                return done("Aadhaar verified", state);
            }
            case "v1/kyc/additional-documents":
                if (!ADDITIONAL.equals(step)) return notOpen();
                return additionalDocuments(parts(call), state);
            default:
                return null;
        }
    }

    private String currentScreen(Map<String, Object> state) {
        if (!state.containsKey("emailVerified")) return EMAIL;
        if (!state.containsKey("pan")) return PAN_STEP;
        if (!state.containsKey("contract")) return CONTRACT;
        if (!state.containsKey("occupation")) return OCCUPATION;
        if (!state.containsKey("identity")) return IDENTITY;
        return pendingDocuments(state).isEmpty() ? REVIEW : ADDITIONAL;
    }

    /** The documents the user's occupation calls for that are not uploaded yet. */
    private List<Map<String, Object>> pendingDocuments(Map<String, Object> state) {
        List<Map<String, Object>> pending = new ArrayList<>();
        Set<Object> uploaded = uploaded(state);
        for (Object document : Http.list(Http.map(seed.get("additionalDocuments")).get(state.get("occupation")))) {
            if (!uploaded.contains(Http.map(document).get("document_type"))) pending.add(Http.map(document));
        }
        return pending;
    }

    @SuppressWarnings("unchecked")
    private static Set<Object> uploaded(Map<String, Object> state) {
        return (Set<Object>) state.computeIfAbsent("uploaded", k -> new LinkedHashSet<>());
    }

    /** One document: a file for each "upload" field, a value for each "input" field. */
    private MockResponse additionalDocuments(List<String[]> parts, Map<String, Object> state) {
        String type = null;
        for (String[] part : parts) if (part[0].equals("document_type")) type = part[2];
        for (Map<String, Object> document : pendingDocuments(state)) {
            if (!document.get("document_type").equals(type)) continue;
            for (Object entry : Http.list(document.get("fields"))) {
                Map<String, Object> field = Http.map(entry);
                String name = Http.text(field.get("parameterName"));
                boolean upload = "upload".equals(field.get("type"));
                if (!upload && !"input".equals(field.get("type"))) continue;
                boolean given = false;
                for (String[] part : parts) {
                    given |= upload ? part[0].equals("files") && name.equals(part[1]) : part[0].equals(name) && !part[2].isBlank();
                }
                if (!given) return Http.error(400, "FIELD_REQUIRED", field.get("label") + " is required");
            }
            uploaded(state).add(type);
            return done(document.get("document_name") + " uploaded", state);
        }
        return Http.error(400, "DOCUMENT_NOT_REQUESTED", "This document is not requested");
    }

    /** A step's call succeeded; on reaching review the user gets a delivery to schedule. */
    private MockResponse done(String message, Map<String, Object> state) {
        if (REVIEW.equals(currentScreen(state)) && !state.containsKey("actions")) {
            List<Object> actions = new ArrayList<>();
            actions.add(Http.obj("userActionType", "DELIVERY", "userActionId", store.nextId("userAction")));
            state.put("actions", actions);
        }
        return Http.json(200, Http.obj("success", true, "message", message));
    }

    private static MockResponse notOpen() {
        return Http.error(409, "STEP_NOT_OPEN", "This KYC step is not open");
    }

    private Map<String, Object> screen(String name, Map<String, Object> user, Map<String, Object> state) {
        List<Object> title = Http.list(Http.map(seed.get("titles")).get(name));
        Map<String, Object> links = Http.map(seed.get("links"));
        Map<String, Object> detail = new LinkedHashMap<>();
        switch (name) {
            case EMAIL:
                detail = Http.obj("phoneNumber", user.get("contact_no"), "emailAddress", user.get("email_id"),
                        "isPhoneVerified", true, "isEmailVerified", state.containsKey("emailVerified"), "resendOtpIn", "30",
                        "sendEmailOtp", action("SEND OTP", "v1/kyc/email/otp", null),
                        "resendEmailOtp", action("RESEND OTP", "v1/kyc/email/otp", null),
                        "verifyEmailOtp", action("VERIFY", "v1/kyc/email/verify", Http.obj("email_id", user.get("email_id"))));
                break;
            case PAN_STEP:
                detail = Http.obj("placeholderText", "ABCDE1234F", "showPANNumber", true,
                        "confirmationText", "I confirm that this PAN is mine", "onClick", action("Submit", "v1/kyc/pan", null));
                break;
            case CONTRACT:
                detail = Http.obj("termsAndConditions", links.get("termsAndConditions"), "privacyPolicy", links.get("privacyPolicy"),
                        "creditReportPolicy", links.get("creditReportPolicy"), "onClick", action("Submit", "v1/kyc/contract", null));
                break;
            case OCCUPATION:
                detail = Http.obj("occupationList", seed.get("occupations"), "selectOccupation", action("Submit", "v1/kyc/occupation", null));
                break;
            case IDENTITY:
                detail = Http.obj(
                        "otpVerificationDetails", Http.obj("title", "Aadhaar via DigiLocker", "description", "Share your Aadhaar from DigiLocker",
                                "getDigilockerAccessConsentUrl", action("DigiLocker", "v1/kyc/digilocker/consent", null),
                                "verifyAadhaar", action("Verify", "v1/kyc/digilocker/verify", null)),
                        "documentUploadDetails", Http.obj("title", "Upload an ID", "description", "Photos of both sides and a selfie",
                                "supportedDocuments", seed.get("supportedDocuments"),
                                "kycdocumentCaptureAction", action("Upload", "v1/kyc/id-document", null),
                                "selfieCaptureAction", action("Upload", "v1/kyc/selfie", null)));
                break;
            case ADDITIONAL: {
                List<Object> documents = new ArrayList<>();
                for (Object entry : Http.list(Http.map(seed.get("additionalDocuments")).get(state.get("occupation")))) {
                    Map<String, Object> document = new LinkedHashMap<>(Http.map(entry));
                    document.put("status", uploaded(state).contains(document.get("document_type")) ? "UPLOADED" : "PENDING");
                    document.put("submitDocument", action("Submit", "v1/kyc/additional-documents", null));
                    documents.add(document);
                }
                detail = Http.obj("documentList", documents, "pageDescriptions", Http.obj("1", "Upload clear photos of each document"));
                break;
            }
            case REVIEW:
                List<Object> statuses = new ArrayList<>();
                String[] done = {"Email verified", "PAN verified", "Agreement signed", "Identity verified"};
                for (int i = 0; i < done.length; i++) {
                    statuses.add(Http.obj("title", done[i], "completionStatus", "COMPLETE", "currentStatus", "COMPLETE", "priority", (long) i + 1));
                }
                statuses.add(Http.obj("title", "Document review", "completionStatus", "PENDING", "currentStatus", "IN_PROGRESS",
                        "priority", (long) done.length + 1, "message", "Usually done within 24 hours"));
                detail = Http.obj("onboardingProgressStatuses", statuses);
                break;
            default:
                break;
        }
        return Http.obj("titleSection", Http.obj("title", title.get(0), "subTitle", title.get(1)),
                "navigationHeader", Http.obj("headerText", "KYC Registration", "showBackButton", true, "showBrabevexLogo", false),
                "detailSection", Http.obj("state", detail));
    }

    private static Map<String, Object> action(String text, String url, Object body) {
        Map<String, Object> action = Http.obj("displayText", text, "visible", true, "type", "API", "priority", 1L,
                "httpMethod", "POST", "url", url, "primary", true);
        if (body != null) action.put("body", body);
        return action;
    }

    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** The parts of a multipart body as {name, filename or null, text value or file size}. */
    private static List<String[]> parts(Call call) {
        List<String[]> parts = new ArrayList<>();
        MediaType type = MediaType.parse(String.valueOf(call.request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary == null) return parts;
        try (MultipartReader reader = new MultipartReader(call.request.getBody().clone(), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                Matcher m = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                if (!m.find()) continue;
                String value = m.group(2) == null ? part.body().readUtf8() : String.valueOf(part.body().readByteString().size());
                parts.add(new String[]{m.group(1), m.group(2), value});
            }
        } catch (IOException e) {
            return parts;
        }
        return parts;
    }

    private static boolean hasFile(List<String[]> parts, String name) {
        for (String[] part : parts) if (part[0].equals(name) && part[1] != null) return true;
        return false;
    }
}

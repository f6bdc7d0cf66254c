package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * The onboarding hub and survey of the older screens (cia/CiaService), for the logged-in caller,
 * without the app's envelope:
 * <ul>
 * <li>GET v1/onboarding: the customer's onboarding state (OnBoarding). The steps other handlers
 * keep (registration, address, additional documents, registered after this one) come from them,
 * each step from the first of them that gives it;
 * without them the registration is built from the user (identity, the identity documents to give,
 * and the files the customer uploaded, see {@link OnboardingDocumentsApi}, as not yet submitted).
 * This handler adds the survey (its questions, answered or not), a payment step not yet paid
 * when none is given, and totalProgress, the mean of the four steps' progress;</li>
 * <li>GET v1/onboarding/user-types: the documents each kind of customer must give (when no later
 * handler answers it);</li>
 * <li>POST v1/onboarding/enrichment {enrichment_data: [{question_id, question, answer}]}: the
 * survey's answers; every question must be answered, each answer one of (or, for a question of
 * several choices, lines of) its options. The survey is then COMPLETE.</li>
 * </ul>
 */
final class OlderOnbhubApi implements Api {

    /** The survey: {id, question, options, multiple}. */
    static final List<Map<String, Object>> QUESTIONS = List.of(
            Http.obj("id", 1L, "question", "Who will use the rented items?",
                    "options", List.of("Just me", "Family", "Flatmates"), "multiple", false),
            Http.obj("id", 2L, "question", "Which rooms are you furnishing?",
                    "options", List.of("Bedroom", "Living room", "Kitchen", "Work from home"), "multiple", true));

    private final Store store;
    private final OnboardingDocumentsApi uploads;
    /** the server's handlers: the later ones answer the steps they keep */
    private final List<Api> apis;
    /** user id -> question id -> answer, as submitted */
    private final Map<Long, Map<Long, String>> answers = new LinkedHashMap<>();

    OlderOnbhubApi(Store store, OnboardingDocumentsApi uploads, List<Api> apis) {
        this.store = store;
        this.uploads = uploads;
        this.apis = apis;
    }

    @Override
    public MockResponse handle(Call call) {
        boolean state = call.match("GET", "v1/onboarding") != null;
        boolean userTypes = call.match("GET", "v1/onboarding/user-types") != null;
        boolean survey = call.match("POST", "v1/onboarding/enrichment") != null;
        if (!state && !userTypes && !survey) return null;
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to continue your registration");
        if (userTypes) {
            Map<String, Object> merged = mergedUserTypes(call);
            return merged.isEmpty() ? Http.json(200, userTypes()) : Http.json(200, merged);
        }
        if (survey) return submitSurvey(call);
        // each step as the first later handler that gives it has it
        Map<String, Object> onboarding = new LinkedHashMap<>();
        int at = apis.indexOf(this);
        for (int i = at + 1; i < apis.size(); i++) {
            MockResponse answer = apis.get(i).handle(call);
            if (answer == null) continue;
            if (!answer.getStatus().contains(" 200")) return answer;
            Map<String, Object> steps = Http.map(Json.parse(answer.getBody().clone().readUtf8()));
            if (steps != null) steps.forEach(onboarding::putIfAbsent);
        }
        if (onboarding.isEmpty()) onboarding = ownState(call.user);
        return Http.json(200, complete(onboarding, call.user));
    }

    /** The answer of the handlers registered after this one, or null. */
    /** Each account type's documents as the later handlers give them, the first to give a tag having it. */
    private Map<String, Object> mergedUserTypes(Call call) {
        Map<String, Object> merged = new LinkedHashMap<>();
        int at = apis.indexOf(this);
        for (int i = at + 1; i < apis.size(); i++) {
            MockResponse answer = apis.get(i).handle(call);
            if (answer == null || !answer.getStatus().contains(" 200")) continue;
            Map<String, Object> types = Http.map(Json.parse(answer.getBody().clone().readUtf8()));
            if (types == null) continue;
            types.forEach((type, value) -> {
                Map<String, Object> kept = Http.map(merged.computeIfAbsent(type, t -> Http.obj("mandatory_docs", new ArrayList<>())));
                List<Object> docs = Http.list(kept.get("mandatory_docs"));
                java.util.Set<Object> tags = new java.util.HashSet<>();
                for (Object doc : docs) tags.add(Http.map(doc).get("tag"));
                List<Object> added = new ArrayList<>();
                for (Object doc : Http.list(Http.map(value).get("mandatory_docs"))) {
                    if (!tags.contains(Http.map(doc).get("tag"))) added.add(doc);
                }
                docs.addAll(added);
            });
        }
        return merged;
    }

    private MockResponse later(Call call) {
        int at = apis.indexOf(this);
        for (int i = at + 1; i < apis.size(); i++) {
            MockResponse answer = apis.get(i).handle(call);
            if (answer != null) return answer;
        }
        return null;
    }

    // region state

    /** The registration as far as the user and the uploads tell it; address and order not started. */
    private Map<String, Object> ownState(Map<String, Object> user) {
        String first = Http.text(user.get("first_name"));
        String last = Http.text(user.get("last_name"));
        String name = ((first == null ? "" : first) + (last == null || last.isEmpty() ? "" : " " + last)).trim();
        boolean emailVerified = Boolean.TRUE.equals(user.get("email_verified"));
        boolean phoneVerified = !Boolean.FALSE.equals(user.get("contact_no_verified"));
        Map<String, Object> identity = Http.obj("id", String.valueOf(user.get("id")), "name", name,
                "email_id", user.get("email_id"), "contact_no", user.get("contact_no"),
                "email_verified", emailVerified, "contact_no_verified", phoneVerified);
        List<Object> files = new ArrayList<>();
        String prefix = "customer/" + user.get("id") + "/";
        for (String key : uploads.files.keySet()) {
            if (key.startsWith(prefix)) files.add(Http.obj("bucket", OnboardingDocumentsApi.BUCKET, "key", key));
        }
        List<Object> requirements = new ArrayList<>();
        requirements.add(Http.obj("id", 1L, "category", "IDENTITY", "owner_type", "CUSTOMER", "oneOf", List.of("PAN"),
                "status", "NOT_SUBMITTED", "document_number", null, "document_type", null,
                "rejectionReasons", new ArrayList<>(), "files", files));
        requirements.add(Http.obj("id", 2L, "category", "IDENTITY", "owner_type", "CUSTOMER", "oneOf", List.of("AADHAAR"),
                "status", "NOT_SUBMITTED", "document_number", null, "document_type", null,
                "rejectionReasons", new ArrayList<>(), "files", new ArrayList<>()));
        // email, phone, two documents: a document counts once files for it are uploaded
        long done = (emailVerified ? 1 : 0) + (phoneVerified ? 1 : 0) + (files.isEmpty() ? 0 : 1);
        long progress = done * 100 / 4;
        Map<String, Object> regStatus = Http.obj("identity", identity,
                "documents", Http.obj("account_type", "DEFAULT_USER", "requirements", requirements),
                "eContract", null, "progress", progress, "status", "PENDING");
        return Http.obj("registrationStatus", regStatus,
                "addressVerificationStatus", Http.obj("delivery_address", null, "documents", null, "progress", 0L, "status", "PENDING"),
                "orderDetails", Http.obj("subscription_id", null, "orders", new ArrayList<>()));
    }

    /** Adds the survey, a payment step when none is given, and the total progress. */
    private Map<String, Object> complete(Map<String, Object> onboarding, Map<String, Object> user) {
        Map<String, Object> result = new LinkedHashMap<>(onboarding);
        boolean answered = answers.containsKey(Http.number(user.get("id")));
        result.put("surveyStatus", Http.obj("enrichment_points", QUESTIONS,
                "progress", answered ? 100L : 0L, "status", answered ? "COMPLETE" : "PENDING"));
        if (Http.map(result.get("paymentStatus")) == null) {
            result.put("paymentStatus", Http.obj("progress", 0L, "status", "NOT_PAID"));
        }
        long total = 0;
        for (String step : new String[]{"registrationStatus", "addressVerificationStatus", "paymentStatus", "surveyStatus"}) {
            Map<String, Object> status = Http.map(result.get(step));
            Long progress = status == null ? null : Http.number(status.get("progress"));
            total += progress == null ? 0 : progress;
        }
        result.put("totalProgress", total / 4);
        return result;
    }

    private static Map<String, Object> userTypes() {
        Map<String, Object> pan = Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", List.of("PAN")), "self_declaration_text", null);
        Map<String, Object> aadhaar = Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", List.of("AADHAAR")), "self_declaration_text", null);
        Map<String, Object> other = Http.obj("tag", "IDENTITY",
                "categories", Http.obj("docTypes", List.of("VOTER_ID", "PASSPORT", "DRIVING_LICENSE")), "self_declaration_text", null);
        return Http.obj("DEFAULT_USER", Http.obj("mandatory_docs", List.of(pan, aadhaar)),
                "OTHER_USER", Http.obj("mandatory_docs", List.of(pan, other)),
                "BUSINESS", Http.obj("mandatory_docs", List.of(pan)),
                "FOREIGN_NATIONAL", Http.obj("mandatory_docs", new ArrayList<>()));
    }

    // endregion

    private MockResponse submitSurvey(Call call) {
        Map<String, Object> body = call.body();
        List<Object> given = body == null ? null : Http.list(body.get("enrichment_data"));
        if (given == null || given.isEmpty()) return Http.error(422, "ANSWERS_REQUIRED", "Please answer the questions");
        Map<Long, String> got = new LinkedHashMap<>();
        for (Object entry : given) {
            Map<String, Object> answer = Http.map(entry);
            Long id = answer == null ? null : Http.number(answer.get("question_id"));
            Map<String, Object> question = null;
            for (Map<String, Object> q : QUESTIONS) if (q.get("id").equals(id)) question = q;
            if (question == null) return Http.error(422, "UNKNOWN_QUESTION", "No such question: " + id);
            String text = Http.text(answer.get("answer"));
            List<String> chosen = new ArrayList<>();
            if (text != null) for (String line : text.split("\n")) if (!line.trim().isEmpty()) chosen.add(line.trim());
            if (chosen.isEmpty()) return Http.error(422, "ANSWER_REQUIRED", "Please answer: " + question.get("question"));
            if (chosen.size() > 1 && !Boolean.TRUE.equals(question.get("multiple"))) {
                return Http.error(422, "ONE_ANSWER", "Pick one answer: " + question.get("question"));
            }
            for (String choice : chosen) {
                if (!Http.list(question.get("options")).contains(choice)) {
                    return Http.error(422, "UNKNOWN_ANSWER", "Not an option of \"" + question.get("question") + "\": " + choice);
                }
            }
            got.put(id, String.join("\n", chosen));
        }
        if (got.size() != QUESTIONS.size()) return Http.error(422, "ANSWERS_REQUIRED", "Please answer every question");
        answers.put(Http.number(call.user.get("id")), got);
        return Http.json(200, Http.obj("status", "COMPLETE"));
    }

    /** The survey answers the user submitted (question id -> answer lines), or null. */
    Map<Long, String> answersOf(long userId) {
        return answers.get(userId);
    }
}

/*
 * Answers the older onboarding routes for a logged-in caller from an in-memory onboarding per user
 * id. That onboarding is built the first time the user calls any matched route, then changed in
 * place by later writes, so a later GET shows earlier address, self-declaration and form
 * submissions. handle returns null for any path or method it does not match, which leaves the
 * request to other handlers. It refuses callers without a user before creating any state. For each
 * submitted form document, every element is checked before any answer is stored. A stored email
 * both sets the requirement's resend flag and is appended to emailsSent, and a resend is only
 * accepted once that flag is set.
 */
package com.brabevex.standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.MockResponse;

/**
 * The rental onboarding as its older screens see it (cia/CiaService): the address verification and
 * the additional documents. Each logged-in user gets an onboarding on first asking, kept in memory:
 * a delivery address to verify, and one additional document (a form) to fill. Answers come without
 * the envelope, as the older stack reads them; refusals use the usual error body.
 * <ul>
 * <li>GET v1/onboarding: the user's onboarding (each step's status and progress).</li>
 * <li>GET v1/onboarding/user-types: the account types and the documents each needs (the address
 * step's self-declaration text).</li>
 * <li>PUT v1/onboarding/delivery-addresses/{id}: saves the delivery address {address, pincode,
 * latitude?, longitude?}; refuses an empty address and a pincode the rental does not serve.</li>
 * <li>POST v1/onboarding/submissions: submits documents; an ADDRESS self-declaration of the delivery
 * address puts the address step under review.</li>
 * <li>PUT v1/onboarding/submissions: submits an additional document's form; every form element must
 * be answered (an email well formed, a choice among the element's own), a file element needs an
 * upload; a submitted email gets a verification email.</li>
 * <li>POST v1/onboarding/resend-email {account_document_id}: sends that verification email again.</li>
 * </ul>
 */
final class OlderOnbdocApi implements Api {

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    private static final String DECLARATION =
            "I declare that the delivery address above is where I live and where the rented products will be kept.";

    private final Store store;
    /** user id -> that user's onboarding, as GET v1/onboarding answers it */
    private final Map<Long, Map<String, Object>> onboardings = new LinkedHashMap<>();
    /** user id -> verification emails sent, in order (the addresses) */
    final Map<Long, List<String>> emailsSent = new LinkedHashMap<>();

    OlderOnbdocApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (!call.path.startsWith("v1/onboarding")) return null;
        boolean mine = call.match("GET", "v1/onboarding") != null
                || call.match("GET", "v1/onboarding/user-types") != null
                || call.match("PUT", "v1/onboarding/delivery-addresses/*") != null
                || call.match("POST", "v1/onboarding/submissions") != null
                || call.match("PUT", "v1/onboarding/submissions") != null
                || call.match("POST", "v1/onboarding/resend-email") != null;
        if (!mine) return null;
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to continue your registration");
        long userId = Http.number(call.user.get("id"));
        Map<String, Object> onboarding = onboarding(userId);
        if (call.match("GET", "v1/onboarding") != null) return Http.json(200, onboarding);
        if (call.match("GET", "v1/onboarding/user-types") != null) return Http.json(200, userTypes());
        String[] id = call.match("PUT", "v1/onboarding/delivery-addresses/*");
        if (id != null) return saveAddress(onboarding, id[0], call.body());
        if (call.match("POST", "v1/onboarding/submissions") != null) return submit(onboarding, call.body());
        if (call.match("PUT", "v1/onboarding/submissions") != null) return submitForm(userId, onboarding, call.body());
        return resendEmail(userId, onboarding, call.body());
    }

    // region the onboarding of a user

    private Map<String, Object> onboarding(long userId) {
        return onboardings.computeIfAbsent(userId, this::newOnboarding);
    }

    private Map<String, Object> newOnboarding(long userId) {
        long addressId = store.nextId("onboardingDeliveryAddress");
        Map<String, Object> deliveryAddress = Http.obj("id", addressId, "address", "12, MG Road, Ashok Nagar",
                "city_id", "1", "city", "Bengaluru", "pincode", 560001L, "latitude", null, "longitude", null);
        Map<String, Object> addressRequirement = Http.obj("id", store.nextId("onboardingDocument"), "category", "ADDRESS",
                "owner_type", null, "status", "NOT_SUBMITTED", "document_type", "SELF_DECLARATION",
                "document_number", null, "oneOf", List.of("SELF_DECLARATION"), "rejectionReasons", null, "files", new ArrayList<>());
        Map<String, Object> address = Http.obj("delivery_address", deliveryAddress,
                "documents", Http.obj("account_type", "DEFAULT_USER",
                        "requirements", new ArrayList<>(List.of(addressRequirement))),
                "progress", 0L, "status", "NOT_SUBMITTED");
        List<Object> form = new ArrayList<>(List.of(
                Http.obj("type", "text", "slug", "company_name", "name", "Company name", "value", null, "elements", null),
                Http.obj("type", "email", "slug", "work_email", "name", "Work email", "value", null, "elements", null),
                Http.obj("type", "radio", "slug", "employment_type", "name", "Employment type", "value", null,
                        "elements", List.of("Salaried", "Self-employed"))));
        Map<String, Object> workDetails = Http.obj("id", store.nextId("onboardingDocument"), "document_id", 31L,
                "doc_title", "Work details", "category", "EMPLOYMENT", "document_type", "WORK_PROOF",
                "status", "NOT_SUBMITTED", "form_elements", form, "files", new ArrayList<>(),
                "action", Http.obj("path", null, "resendVerificationEmail", false,
                        "resendVerificationEmailButtonText", "Resend verification email"),
                "rejectionReasons", null, "notes", null, "oneOf", null, "metadata", null, "lastActeduponBy", null);
        Map<String, Object> additional = Http.obj("accountType", "DEFAULT_USER",
                "requirements", new ArrayList<>(List.of(workDetails)), "status", "NOT_SUBMITTED", "progress", 0L);
        Map<String, Object> onboarding = new LinkedHashMap<>();
        onboarding.put("surveyStatus", Http.obj("enrichment_points", new ArrayList<>(), "progress", 0L, "status", "NOT_SUBMITTED"));
        onboarding.put("registrationStatus", Http.obj(
                "documents", Http.obj("account_type", "DEFAULT_USER", "requirements", new ArrayList<>()),
                "identity", Http.obj("id", String.valueOf(userId)), "progress", 100L, "status", "APPROVED"));
        onboarding.put("addressVerificationStatus", address);
        onboarding.put("totalProgress", 40L);
        onboarding.put("paymentStatus", Http.obj("customerBillingInfo",
                Http.obj("availableDiscounts", 0.0, "subscriptionValue", 0.0, "payableAmount", 0.0),
                "onboardingPaymentStatus", "", "progress", 0L, "customerIdentifier", String.valueOf(userId),
                "subscriptionId", 0L, "status", "PENDING", "offers", new ArrayList<>()));
        onboarding.put("additionalDocStatus", additional);
        onboarding.put("orderDetails", Http.obj("subscription_id", 0L, "orders", new ArrayList<>(), "delivery_address_id", addressId));
        return onboarding;
    }

    private static Map<String, Object> userTypes() {
        Map<String, Object> types = new LinkedHashMap<>();
        for (String type : List.of("DEFAULT_USER", "OTHER_USER", "BUSINESS", "FOREIGN_NATIONAL")) {
            List<Object> docs = List.of(
                    Http.obj("tag", "IDENTITY", "categories", Http.obj("docTypes", List.of("PAN", "AADHAR")), "self_declaration_text", null),
                    Http.obj("tag", "ADDRESS", "categories", Http.obj("docTypes", List.of("SELF_DECLARATION")), "self_declaration_text", DECLARATION));
            types.put(type, Http.obj("mandatory_docs", docs));
        }
        return types;
    }

    // endregion

    // region address verification

    private MockResponse saveAddress(Map<String, Object> onboarding, String id, Map<String, Object> body) {
        Map<String, Object> step = Http.map(onboarding.get("addressVerificationStatus"));
        Map<String, Object> deliveryAddress = Http.map(step.get("delivery_address"));
        if (!String.valueOf(deliveryAddress.get("id")).equals(id)) return Http.notFound("No such delivery address");
        if (body == null) return Http.error(400, "BODY_REQUIRED", "The address is required");
        String address = Http.text(body.get("address"));
        if (address == null || address.trim().isEmpty()) return Http.error(422, "ADDRESS_REQUIRED", "Address can't be empty");
        Long pin = Http.number(body.get("pincode"));
        String pincode = pin == null ? null : String.valueOf(pin);
        if (pincode == null || !store.serves(pincode, "RENT")) {
            return Http.error(422, "PINCODE_NOT_SERVICEABLE", "We don't deliver rentals to this pincode yet");
        }
        deliveryAddress.put("address", address.trim());
        deliveryAddress.put("pincode", pin);
        Long cityId = cityOf(pincode);
        if (cityId != null) deliveryAddress.put("city_id", String.valueOf(cityId));
        if (body.get("latitude") instanceof Number && body.get("longitude") instanceof Number) {
            deliveryAddress.put("latitude", ((Number) body.get("latitude")).doubleValue());
            deliveryAddress.put("longitude", ((Number) body.get("longitude")).doubleValue());
        }
        return Http.json(200, deliveryAddress);
    }

    private Long cityOf(String pincode) {
        for (Object entry : Http.list(store.seed.get("pincodes"))) {
            Map<String, Object> pin = Http.map(entry);
            if (String.valueOf(pin.get("pincode")).equals(pincode)) return Http.number(pin.get("cityId"));
        }
        return null;
    }

    /** Documents of the address step: the self-declaration of the delivery address. */
    private MockResponse submit(Map<String, Object> onboarding, Map<String, Object> body) {
        List<Object> docs = body == null ? List.of() : Http.list(body.get("submittedDocuments"));
        if (docs.isEmpty()) return Http.error(422, "DOCUMENTS_REQUIRED", "Nothing to submit");
        Map<String, Object> step = Http.map(onboarding.get("addressVerificationStatus"));
        Map<String, Object> deliveryAddress = Http.map(step.get("delivery_address"));
        int taken = 0;
        for (Object entry : docs) {
            Map<String, Object> doc = Http.map(entry);
            if (doc == null || !"ADDRESS".equals(doc.get("doc_tag"))) continue;
            if (!String.valueOf(deliveryAddress.get("id")).equals(Http.text(doc.get("delivery_address_id")))) {
                return Http.error(422, "UNKNOWN_ADDRESS", "This is not your delivery address");
            }
            String owner = Http.text(doc.get("ownership_type"));
            if (!"OWNER".equals(owner) && !"TENANT".equals(owner)) {
                return Http.error(422, "OWNERSHIP_REQUIRED", "Tell us whether you own or rent the place");
            }
            Map<String, Object> requirement = Http.map(Http.list(Http.map(step.get("documents")).get("requirements")).get(0));
            requirement.put("owner_type", owner);
            requirement.put("status", "REVIEW_PENDING");
            requirement.put("document_number", Http.text(doc.get("doc_number")));
            step.put("status", "REVIEW_PENDING");
            step.put("progress", 100L);
            taken++;
        }
        if (taken == 0) return Http.error(422, "DOCUMENTS_REQUIRED", "Nothing to submit");
        return Http.json(200, Http.obj("submitted", (long) taken));
    }

    // endregion

    // region additional documents

    private MockResponse submitForm(long userId, Map<String, Object> onboarding, Map<String, Object> body) {
        List<Object> docs = body == null ? List.of() : Http.list(body.get("submittedDocuments"));
        if (docs.isEmpty()) return Http.error(422, "DOCUMENTS_REQUIRED", "Nothing to submit");
        Map<String, Object> additional = Http.map(onboarding.get("additionalDocStatus"));
        List<Object> requirements = Http.list(additional.get("requirements"));
        for (Object entry : docs) {
            Map<String, Object> doc = Http.map(entry);
            Map<String, Object> requirement = doc == null ? null : requirement(requirements, Http.text(doc.get("account_document_id")));
            if (requirement == null) return Http.notFound("No such document to submit");
            String status = Http.text(requirement.get("status"));
            if (!"NOT_SUBMITTED".equals(status) && !"RESUBMIT".equals(status)) {
                return Http.error(409, "ALREADY_SUBMITTED", "This document is already submitted");
            }
            Map<String, Object> answers = Http.map(doc.get("metadata"));
            List<Object> attachments = Http.list(doc.get("attachments"));
            for (Object e : Http.list(requirement.get("form_elements"))) {
                String refusal = refusal(Http.map(e), answers, attachments);
                if (refusal != null) return Http.error(422, "FORM_INCOMPLETE", refusal);
            }
            String email = null;
            for (Object e : Http.list(requirement.get("form_elements"))) {
                Map<String, Object> element = Http.map(e);
                String type = Http.text(element.get("type"));
                if ("file".equals(type)) continue;
                String value = answers == null ? null : Http.text(answers.get(Http.text(element.get("slug"))));
                if (value != null) element.put("value", value.trim());
                if ("email".equals(type)) email = value == null ? null : value.trim();
            }
            List<Object> files = new ArrayList<>();
            for (Object a : attachments) {
                Map<String, Object> attachment = Http.map(a);
                files.add(Http.obj("bucket", attachment.get("bucket"), "key", attachment.get("key")));
            }
            requirement.put("files", files);
            requirement.put("status", "SUBMITTED");
            requirement.put("rejectionReasons", null);
            if (email != null) {
                Http.map(requirement.get("action")).put("resendVerificationEmail", true);
                emailsSent.computeIfAbsent(userId, k -> new ArrayList<>()).add(email);
            }
        }
        boolean allIn = true;
        for (Object r : requirements) {
            String status = Http.text(Http.map(r).get("status"));
            allIn &= !"NOT_SUBMITTED".equals(status) && !"RESUBMIT".equals(status);
        }
        if (allIn) {
            additional.put("status", "SUBMITTED");
            additional.put("progress", 100L);
        }
        return Http.json(200, Http.obj("account_type", additional.get("accountType"), "requirements", new ArrayList<>()));
    }

    /** Why an element's answer is refused, or null when it is fine. */
    private static String refusal(Map<String, Object> element, Map<String, Object> answers, List<Object> attachments) {
        String type = Http.text(element.get("type"));
        String name = Http.text(element.get("name"));
        if ("deliveryAddress".equals(type)) return null;
        if ("file".equals(type)) return attachments.isEmpty() ? "Please upload " + name : null;
        String value = answers == null ? null : Http.text(answers.get(Http.text(element.get("slug"))));
        if (value == null || value.trim().isEmpty()) return name + " is required";
        if ("email".equals(type) && !EMAIL.matcher(value.trim()).matches()) return name + " is not a valid email";
        if (("radio".equals(type) || "dropdown".equals(type)) && !Http.list(element.get("elements")).contains(value)) {
            return name + ": choose one of the options";
        }
        return null;
    }

    private static Map<String, Object> requirement(List<Object> requirements, String id) {
        for (Object r : requirements) {
            Map<String, Object> requirement = Http.map(r);
            if (String.valueOf(requirement.get("id")).equals(id)) return requirement;
        }
        return null;
    }

    private MockResponse resendEmail(long userId, Map<String, Object> onboarding, Map<String, Object> body) {
        String id = body == null ? null : Http.text(body.get("account_document_id"));
        Map<String, Object> requirement = requirement(Http.list(Http.map(onboarding.get("additionalDocStatus")).get("requirements")), id);
        if (requirement == null) return Http.notFound("No such document");
        String email = null;
        for (Object e : Http.list(requirement.get("form_elements"))) {
            Map<String, Object> element = Http.map(e);
            if ("email".equals(element.get("type"))) email = Http.text(element.get("value"));
        }
        if (email == null || !Boolean.TRUE.equals(Http.map(requirement.get("action")).get("resendVerificationEmail"))) {
            return Http.error(409, "NOTHING_TO_VERIFY", "There is no email waiting for verification");
        }
        emailsSent.computeIfAbsent(userId, k -> new ArrayList<>()).add(email);
        return Http.json(200, Http.obj("sent", true, "email", email));
    }

    // endregion
}

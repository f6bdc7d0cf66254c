package com.brabevex.standin;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okhttp3.mockwebserver.MockResponse;

/**
 * The onboarding documents of the rental registration (cia/CiaService.uploadDocument):
 * POST v1/onboarding/documents, multipart "file" (the document) and "customer_id". A logged-in
 * user's file is kept under "customer/&lt;customer_id&gt;/&lt;new key&gt;-&lt;file name&gt;" in
 * the bucket "onboarding-documents"; the answer, without the envelope, says where:
 * {bucket, key}.
 */
final class OnboardingDocumentsApi implements Api {

    static final String BUCKET = "onboarding-documents";
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?");

    /** key -> the file's bytes, as uploaded */
    final Map<String, byte[]> files = new LinkedHashMap<>();

    @Override
    public MockResponse handle(Call call) {
        if (call.match("POST", "v1/onboarding/documents") == null) return null;
        if (call.user == null) return Http.error(403, "LOGIN_REQUIRED", "Please log in to upload your documents");
        String customerId = null;
        String fileName = null;
        byte[] file = null;
        MediaType type = MediaType.parse(String.valueOf(call.request.getHeader("Content-Type")));
        String boundary = type == null ? null : type.parameter("boundary");
        if (boundary != null) {
            try (MultipartReader reader = new MultipartReader(call.request.getBody().clone(), boundary)) {
                MultipartReader.Part part;
                while ((part = reader.nextPart()) != null) {
                    Matcher m = DISPOSITION.matcher(String.valueOf(part.headers().get("Content-Disposition")));
                    if (!m.find()) continue;
                    if (m.group(1).equals("customer_id")) customerId = part.body().readUtf8().trim();
                    if (m.group(1).equals("file") && m.group(2) != null) {
                        fileName = m.group(2);
                        file = part.body().readByteArray();
                    }
                }
            } catch (IOException e) {
                return Http.error(400, "BAD_UPLOAD", "The upload could not be read");
            }
        }
        if (customerId == null || customerId.isEmpty()) return Http.error(400, "CUSTOMER_REQUIRED", "customer_id is required");
        if (file == null || file.length == 0) return Http.error(400, "FILE_REQUIRED", "Please choose a file to upload");
        String key = "customer/" + customerId + "/" + UUID.randomUUID() + "-" + fileName;
        files.put(key, file);
        return Http.json(200, Http.obj("bucket", BUCKET, "key", key));
    }
}

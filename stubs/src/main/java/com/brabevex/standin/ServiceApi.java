package com.brabevex.standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;

/**
 * Stands in for the after-sale service endpoints of the app's backend: visits, schedules and
 * their slots, rescheduling (network/reschedule/RescheduleService), autopay mandates
 * (network/autopay_controls/AutopayControlsService) and outstanding dues
 * (network/outstanding_payments/OutstandingPaymentsService).
 *
 * Visits: each completed checkout of the caller (Store.payments) is one delivery visit (its id the
 * payment id) of its items not cancelled, due on the order day plus the longest delivery time of
 * its products, until a reschedule or a scheduled slot moves it. A visit may move to one of the
 * next five days after today that are not its current day. Schedules of a user action (the
 * checkout) are its visits.
 *
 * Mandates and dues come from the seed's "postb" entry, by user id: "mandates" (the product ids an
 * autopay mandate pays for, its instrument and ceiling) and "outstanding" (products and the months
 * of rent still unpaid). Ending a mandate cancels it. A dues payment (kind OUTSTANDING_SETTLEMENT,
 * in Store.payments, which the payment screen reads and confirms) stays pending until it is paid;
 * once one is paid the caller's dues are settled.
 */
final class ServiceApi implements Api {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd MMM", Locale.ENGLISH);

    private final Store store;
    /** visit id -> the day it was moved to */
    private final Map<Long, LocalDate> movedVisits = new HashMap<>();
    /** mandate id -> "ACTIVE" / "CANCELLED" */
    private final Map<Long, String> mandateStates = new HashMap<>();

    ServiceApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        String[] p;
        if (call.match("GET", "v1/visits") != null) return visits(call);
        if ((p = call.match("GET", "v1/visits/*/reschedule")) != null) return rescheduleOptions(call, p[0]);
        if ((p = call.match("POST", "v1/visits/*/reschedule")) != null) return reschedule(call, p[0]);
        if (call.match("POST", "v1/schedules") != null) return schedules(call);
        if (call.match("POST", "v1/schedulable-slots") != null) return slots(call);
        if (call.match("PUT", "v1/schedulable-slots/schedule") != null) return schedule(call);
        if (call.match("PUT", "v1/schedulable-slots/confirm-availability") != null) return confirmAvailability(call);
        if (call.match("GET", "v1/autopay-mandates") != null) return mandates(call);
        if ((p = call.match("DELETE", "v1/autopay-mandates/*")) != null) return endMandate(call, p[0]);
        if (call.match("GET", "v1/settlement/outstanding") != null) return outstanding(call);
        if (call.match("POST", "v1/settlement/outstanding-payment") != null) return payOutstanding(call);
        if ((p = call.match("GET", "v1/payments/*/outstanding-payment-summary")) != null) return duesSummary(call, p[0]);
        return null;
    }

    // region visits and schedules

    /** VisitListDto {visits}: the caller's visits, soonest first. */
    private MockResponse visits(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to see your visits");
        List<Object> visits = new ArrayList<>();
        for (Store.Payment payment : completed(call)) {
            List<Object> entities = entities(payment);
            if (entities.isEmpty()) continue;
            LocalDate date = visitDate(payment);
            visits.add(Http.obj("id", payment.id, "displayId", "VIS-" + payment.id, "date", date.toString(),
                    "isReschedulable", date.isAfter(LocalDate.now()), "entities", entities));
        }
        visits.sort((a, b) -> String.valueOf(Http.map(a).get("date")).compareTo(String.valueOf(Http.map(b).get("date"))));
        return Http.ok(Http.obj("visits", visits));
    }

    /** RescheduleDto {availableDates, enrichments {questions}} of one visit. */
    private MockResponse rescheduleOptions(Call call, String visitId) {
        Store.Payment payment = visit(call, visitId);
        if (payment == null) return Http.error(404, "VISIT_NOT_FOUND", "Visit " + visitId + " not found");
        List<Object> dates = new ArrayList<>();
        for (LocalDate day : freeDays(payment)) {
            dates.add(Http.obj("date", DATE.format(day), "day", DAY.format(day), "value", day.toString(), "selected", false));
        }
        List<Object> options = new ArrayList<>();
        String[] reasons = {"I will not be at home", "The address is not ready", "Others"};
        for (int i = 0; i < reasons.length; i++) options.add(Http.obj("id", i + 1, "isActive", true, "option", reasons[i]));
        Map<String, Object> question = Http.obj("id", 1, "isActive", true, "isRequired", true, "options", options,
                "questionStatement", "Why do you want to reschedule?", "questionType", "SINGLE_SELECT");
        return Http.ok(Http.obj("availableDates", dates, "enrichments", Http.obj("questions", List.of(question))));
    }

    /** Body EnrichmentsWithDateHeader {selectedDate, enrichments}: moves the visit to one of its free days. */
    private MockResponse reschedule(Call call, String visitId) {
        Store.Payment payment = visit(call, visitId);
        if (payment == null) return Http.error(404, "VISIT_NOT_FOUND", "Visit " + visitId + " not found");
        Map<String, Object> body = call.body();
        LocalDate day = body == null ? null : parse(body.get("selectedDate"));
        if (day == null || !freeDays(payment).contains(day)) {
            return Http.error(400, "DATE_NOT_AVAILABLE", "Please choose one of the dates offered");
        }
        if (Http.list(body.get("enrichments")).isEmpty()) return Http.error(400, "REASON_REQUIRED", "Please tell us why");
        movedVisits.put(payment.id, day);
        List<Object> products = new ArrayList<>();
        for (Object entity : entities(payment)) {
            Map<String, Object> item = Http.map(entity);
            products.add(Http.obj("name", item.get("name"), "imageURL", item.get("imageUrl"), "type", "PRODUCT",
                    "reschedulingDate", Http.obj("message", "Delivery rescheduled to",
                            "date", Http.obj("displayValue", DATE.format(day) + ", " + DAY.format(day), "value", day.toString()))));
        }
        return Http.ok(Http.obj("status", "RESCHEDULED", "products", products));
    }

    /** Body UserActionDto {userAction {id, type}}: SchedulesResponse of that checkout's visits. */
    private MockResponse schedules(Call call) {
        Map<String, Object> body = call.body();
        Long id = body == null ? null : Http.number(Http.map(body.get("userAction")) == null ? null : Http.map(body.get("userAction")).get("id"));
        Store.Payment payment = id == null ? null : visit(call, String.valueOf(id));
        if (payment == null) return Http.error(404, "USER_ACTION_NOT_FOUND", "Nothing to schedule for " + id);
        List<Object> schedules = new ArrayList<>();
        LocalDate date = visitDate(payment);
        boolean open = date.isAfter(LocalDate.now());
        schedules.add(Http.obj("id", payment.id, "displayId", "VIS-" + payment.id, "heading", "Delivery",
                "description", "Your products arrive on " + DATE.format(date), "status", movedVisits.containsKey(payment.id) ? "SCHEDULED" : "TO_BE_SCHEDULED",
                "entities", entities(payment), "dateHighlighter", Http.obj("date", DATE.format(date) + ", " + DAY.format(date)),
                "applicableActions", open
                        ? List.of(Http.obj("action", "reschedule", "label", "Change date", "type", "event"),
                                Http.obj("action", "confirm", "label", "I will be available", "type", "event"))
                        : List.of(Http.obj("action", "interrupt", "label", "Change date", "type", "event",
                                "meta", Http.obj("text", "This delivery can no longer be moved", "buttonText", "OK, UNDERSTOOD")))));
        Map<String, Object> address = addressOf(call, payment);
        return Http.ok(Http.obj("schedules", schedules, "deliveryAddress", address));
    }

    /** Body SchedulableSlotsRequestDto: SchedulableSlotsResponseDto of the visit's free days. */
    private MockResponse slots(Call call) {
        Store.Payment payment = visitOfBody(call);
        if (payment == null) return Http.error(404, "VISIT_NOT_FOUND", "Nothing to schedule");
        List<Object> slots = new ArrayList<>();
        for (LocalDate day : freeDays(payment)) {
            slots.add(Http.obj("date", DATE.format(day), "day", DAY.format(day), "value", day.toString(), "selected", false,
                    "available", true, "formattedDate", day.toString(),
                    "communicationInfo", List.of(Http.obj("text", "Our team arrives between 9 AM and 6 PM"))));
        }
        return Http.ok(Http.obj("heading", "Pick a delivery date", "subText", "Choose a day you are at home",
                "showEarlySignupCheckBox", false, "availableSlots", slots));
    }

    /** Body ConfirmSlotRequestDto {schedule {id} or visit, slotTimestamp or slotId}: moves the visit to that free day. */
    private MockResponse schedule(Call call) {
        Store.Payment payment = visitOfBody(call);
        if (payment == null) return Http.error(404, "VISIT_NOT_FOUND", "Nothing to schedule");
        Object slot = call.body().get("slotTimestamp");
        LocalDate day = parse(slot != null ? slot : call.body().get("slotId"));
        if (day == null || !freeDays(payment).contains(day)) return Http.error(400, "SLOT_NOT_AVAILABLE", "That slot is no longer free");
        movedVisits.put(payment.id, day);
        return Http.ok(Http.obj("scheduledDate", scheduled(day, "Delivery scheduled")));
    }

    /** Body ConfirmSlotRequestDto {schedule {id}}: the visit stays on its day; answers that day. */
    private MockResponse confirmAvailability(Call call) {
        Store.Payment payment = visitOfBody(call);
        if (payment == null) return Http.error(404, "VISIT_NOT_FOUND", "Nothing to confirm");
        movedVisits.put(payment.id, visitDate(payment));
        return Http.ok(Http.obj("scheduledDate", scheduled(visitDate(payment), "Availability confirmed")));
    }

    private static Map<String, Object> scheduled(LocalDate day, String text) {
        return Http.obj("date", DATE.format(day), "day", DAY.format(day), "value", day.toString(),
                "successInfo", Http.obj("text", text, "info", DATE.format(day) + ", " + DAY.format(day)),
                "communicationInfo", List.of(Http.obj("text", "We will call you before we arrive")));
    }

    // endregion
    // region autopay mandates

    /** AutopayControlsResponseDto: the caller's mandate, or notFoundDetails when there is none or it has ended. */
    private MockResponse mandates(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        Map<String, Object> mandate = mandateOf(call);
        List<Object> faqs = List.of(
                Http.obj("question", "What is autopay?", "answer", "Your monthly rent is charged to your saved instrument on its due day."),
                Http.obj("question", "Can I stop it?", "answer", "Yes, end autopay here at any time; later rent is paid by hand."));
        if (mandate == null || "CANCELLED".equals(mandateStates.get(Http.number(mandate.get("id"))))) {
            return Http.ok(Http.obj("notFoundDetails", Http.obj("errorHeading", "No active autopay",
                    "errorDescription", "Set up autopay when you renew or rent", "ctaLabel", "GO TO HOME"), "faqs", Http.obj("details", faqs)));
        }
        long id = Http.number(mandate.get("id"));
        List<Object> products = new ArrayList<>();
        long monthly = 0;
        for (Object productId : Http.list(mandate.get("products"))) {
            Map<String, Object> product = store.products.get(Http.number(productId));
            long rent = rent(product);
            monthly += rent;
            products.add(Http.obj("image", product.get("image"), "name", product.get("title"), "monthlyRental", Http.rupees(rent) + "/mo",
                    "rightText", Http.obj("label", "Next charge", "displayValue", Http.rupees(rent))));
        }
        long ceiling = Http.number(mandate.get("maxAmount"));
        return Http.ok(Http.obj(
                "mandateInfo", Http.obj("statusBadge", Http.obj("value", "ACTIVE", "displayValue", "Active", "bgColor", "#E1F5F1"),
                        "autopayMandateId", id, "maxMandateAmount", Http.obj("value", (double) ceiling, "displayValue", Http.rupees(ceiling)),
                        "isCancellable", true, "isRenewable", false),
                "instrumentDetails", mandate.get("instrument"),
                "autopayMandateDetails", List.of(Http.obj(
                        "header", Http.obj("title", "Monthly rent", "description", Http.rupees(monthly) + " every month", "status", "Active"),
                        "details", Http.obj("id", id), "products", products)),
                "faqs", Http.obj("details", faqs)));
    }

    private MockResponse endMandate(Call call, String mandateId) {
        Map<String, Object> mandate = mandateOf(call);
        Long id = Http.number(mandateId);
        if (mandate == null || id == null || !id.equals(Http.number(mandate.get("id")))) {
            return Http.error(404, "MANDATE_NOT_FOUND", "Mandate " + mandateId + " not found");
        }
        if ("CANCELLED".equals(mandateStates.get(id))) return Http.error(400, "MANDATE_ENDED", "Autopay has already ended");
        mandateStates.put(id, "CANCELLED");
        return Http.ok(Http.obj("id", id, "status", "CANCELLED"));
    }

    // endregion
    // region outstanding dues

    /** OutstandingPaymentsDto: the caller's unpaid rent, per product, and its total. */
    private MockResponse outstanding(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        List<Object> products = new ArrayList<>();
        long total = dues(call, products);
        return Http.ok(Http.obj("outstandingAmountDetails", Http.obj("totalAmount", Http.money(total), "products", products)));
    }

    /** OutstandingCreatePaymentsDto {paymentDetails}: a pending payment of all the caller's dues. */
    private MockResponse payOutstanding(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in");
        long total = dues(call, new ArrayList<>());
        if (total == 0) return Http.error(400, "NOTHING_OUTSTANDING", "You have no dues to pay");
        Map<String, Object> cart = Http.obj("rentCart", Http.obj("rentalCartItems", new ArrayList<>()),
                "buyCart", Http.obj("buyCartItems", new ArrayList<>()));
        Store.Payment payment = new Store.Payment(store.nextId("payment"), call.owner, -1, cart, total, new java.util.LinkedHashSet<>());
        payment.actionType = "OUTSTANDING_SETTLEMENT";
        store.payments.put(payment.id, payment);
        long id = payment.id;
        return Http.ok(Http.obj("paymentDetails", Http.obj("id", id, "amount", String.valueOf(total), "status", "PENDING",
                "user_action_type", "OUTSTANDING_SETTLEMENT", "user_id", Http.number(call.user.get("id")), "currency", "INR")));
    }

    /** OutstandingPaymentSummaryDto {summary {totalPaidAmount, paymentStatus}} of one of the caller's dues payments. */
    private MockResponse duesSummary(Call call, String paymentId) {
        Long id = Http.number(paymentId);
        Store.Payment payment = id == null ? null : store.payments.get(id);
        if (payment == null || !payment.owner.equals(call.owner) || !payment.actionType.equals("OUTSTANDING_SETTLEMENT")) return null;
        return Http.ok(Http.obj("summary", Http.obj("totalPaidAmount", Http.money(payment.amount), "paymentStatus", payment.status)));
    }

    /** Adds the caller's unpaid products to products (OutstandingPaymentsDto items) and answers their total. */
    private long dues(Call call, List<Object> products) {
        long total = 0;
        for (Store.Payment payment : completed(call)) {
            if (payment.actionType.equals("OUTSTANDING_SETTLEMENT")) return total;
        }
        for (Object entry : Http.list(seeded("outstanding", call))) {
            Map<String, Object> due = Http.map(entry);
            Map<String, Object> product = store.products.get(Http.number(due.get("productId")));
            long months = Http.number(due.get("months"));
            long amount = rent(product) * months;
            total += amount;
            products.add(Http.obj("name", product.get("title"), "imageUrlSnapshot", product.get("image"),
                    "pendingAmount", Http.money(amount), "pendingTenure", months + (months == 1 ? " month" : " months")));
        }
        return total;
    }

    // endregion
    // region helpers

    private Object seeded(String kind, Call call) {
        if (call.user == null) return null;
        Map<String, Object> area = Http.map(store.seed.get("postb"));
        Map<String, Object> byUser = area == null ? null : Http.map(area.get(kind));
        return byUser == null ? null : byUser.get(String.valueOf(call.user.get("id")));
    }

    private Map<String, Object> mandateOf(Call call) {
        return Http.map(seeded("mandates", call));
    }

    /** The monthly rent of the product's longest plan. */
    private static long rent(Map<String, Object> product) {
        long rent = 0;
        for (Object plan : Http.list(product.get("plans"))) rent = Http.number(Http.map(plan).get("monthlyRental"));
        return rent;
    }

    private List<Store.Payment> completed(Call call) {
        List<Store.Payment> mine = new ArrayList<>();
        for (Store.Payment payment : store.payments.values()) {
            if (payment.owner.equals(call.owner) && payment.status.equals("COMPLETED")) mine.add(payment);
        }
        return mine;
    }

    private Store.Payment visit(Call call, String id) {
        Long number = Http.number(id);
        if (call.user == null || number == null) return null;
        Store.Payment payment = store.payments.get(number);
        return payment == null || !payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")
                || entities(payment).isEmpty() ? null : payment;
    }

    /** The visit named by a slots request: its schedule id, else its visit id. */
    private Store.Payment visitOfBody(Call call) {
        Map<String, Object> body = call.body();
        if (body == null) return null;
        for (String key : new String[]{"schedule", "visit", "schedulableSlotsResponseDto"}) {
            Map<String, Object> ref = Http.map(body.get(key));
            if (ref != null && ref.get("id") != null) return visit(call, String.valueOf(Http.number(ref.get("id"))));
        }
        return null;
    }

    /** The items of the checkout not cancelled, as visit entities. */
    private static List<Object> entities(Store.Payment payment) {
        List<Object> entities = new ArrayList<>();
        for (String side : new String[]{"rentCart", "buyCart"}) {
            Map<String, Object> cart = Http.map(payment.cart.get(side));
            if (cart == null) continue;
            for (Object raw : Http.list(cart.get(side.equals("rentCart") ? "rentalCartItems" : "buyCartItems"))) {
                Map<String, Object> item = Http.map(raw);
                if (payment.cancelledItemIds.contains(Http.number(item.get("id")))) continue;
                Map<String, Object> product = Http.map(item.get("product"));
                entities.add(Http.obj("entityId", String.valueOf(item.get("id")), "name", product.get("name"),
                        "imageUrl", product.get("image"), "categoryName", side.equals("rentCart") ? "Rent" : "Buy", "state", "SCHEDULED"));
            }
        }
        return entities;
    }

    private LocalDate visitDate(Store.Payment payment) {
        LocalDate moved = movedVisits.get(payment.id);
        if (moved != null) return moved;
        long days = 0;
        for (String side : new String[]{"rentCart", "buyCart"}) {
            Map<String, Object> cart = Http.map(payment.cart.get(side));
            if (cart == null) continue;
            for (Object raw : Http.list(cart.get(side.equals("rentCart") ? "rentalCartItems" : "buyCartItems"))) {
                Map<String, Object> product = store.products.get(Http.number(Http.map(Http.map(raw).get("product")).get("id")));
                if (product != null) days = Math.max(days, Http.number(product.get("deliveryDays")));
            }
        }
        return payment.created.plusDays(days);
    }

    /** The next five days after today that are not the visit's current day. */
    private List<LocalDate> freeDays(Store.Payment payment) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate current = visitDate(payment);
        for (LocalDate day = LocalDate.now().plusDays(1); days.size() < 5; day = day.plusDays(1)) {
            if (!day.equals(current)) days.add(day);
        }
        return days;
    }

    /** The caller's address the checkout was delivered to (else the caller's default one), as DeliveryAddress. */
    private Map<String, Object> addressOf(Call call, Store.Payment payment) {
        Long shipTo = Http.number(Http.map(payment.cart.get("shippingAddressDetails")) == null ? null
                : Http.map(payment.cart.get("shippingAddressDetails")).get("id"));
        Map<String, Object> address = null;
        for (Map<String, Object> mine : store.addresses.getOrDefault(Http.number(call.user.get("id")), List.of())) {
            if (Http.number(mine.get("id")).equals(shipTo) || (address == null && Boolean.TRUE.equals(mine.get("active")))) address = mine;
        }
        return address == null ? null : Http.obj("receiptName", address.get("name"), "address", address.get("address"),
                "contactNo", call.user.get("contact_no"));
    }

    private static LocalDate parse(Object value) {
        try {
            return value == null ? null : LocalDate.parse(String.valueOf(value).substring(0, 10));
        } catch (RuntimeException e) {
            return null;
        }
    }

    // endregion
}

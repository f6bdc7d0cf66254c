package com.brabevex.standin;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import okhttp3.mockwebserver.MockResponse;

/**
 * Returns of rented products (network/returns/ReturnsService): GET v1/returns lists the caller's
 * rented items (of completed payments, not cancelled, not returned yet) with the return reasons of
 * returns.questions; POST v1/returns/request takes the chosen items and reasons and answers the next
 * step: the step returns.steps names for a chosen reason (PHOENIX: the buy-out pitch, SCRATCH_CARD:
 * the scratch card of returns.scratchCard) unless the app comes back from a pitch (previousState
 * other than RETURNS: one pitch per return), else RETURNS. POST
 * v1/returns/summary answers the charges (an item returned within its tenure pays
 * returns.earlyReturnChargeMonths of its rent) and the pickup dates (returns.pickupDays days from
 * tomorrow); POST v1/returns books the return on one of those dates: it is recorded and its items
 * leave the GET list. A reason is required everywhere; returns.showAddressSelection asks the app
 * for a pickup address.
 */
@SuppressWarnings("unchecked")
final class ReturnsApi implements Api {

    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("EEE", Locale.ENGLISH);

    private final Store store;
    /** the booked returns: id, displayId, owner, itemIds, date, addressId, reasons */
    private final List<Map<String, Object>> booked = new ArrayList<>();

    ReturnsApi(Store store) {
        this.store = store;
    }

    @Override
    public MockResponse handle(Call call) {
        if (call.match("GET", "v1/returns") != null) return returnable(call);
        if (call.match("POST", "v1/returns/request") != null) return nextStep(call);
        if (call.match("POST", "v1/returns/summary") != null) return summary(call);
        if (call.match("POST", "v1/returns") != null) return book(call);
        return null;
    }

    private Map<String, Object> seed() {
        return Http.map(store.seed.get("returns"));
    }

    /** The caller's rented items that may be returned, as item id -> {item, payment}. */
    private Map<Long, Object[]> rented(Call call) {
        Set<Long> returned = new HashSet<>();
        for (Map<String, Object> entry : booked) {
            if (entry.get("owner").equals(call.owner)) for (Object id : Http.list(entry.get("itemIds"))) returned.add(Http.number(id));
        }
        Map<Long, Object[]> items = new LinkedHashMap<>();
        for (Store.Payment payment : store.payments.values()) {
            if (!payment.owner.equals(call.owner) || !payment.status.equals("COMPLETED")) continue;
            for (Object raw : Http.list(Http.map(payment.cart.get("rentCart")).get("rentalCartItems"))) {
                Long id = Http.number(Http.map(raw).get("id"));
                if (!payment.cancelledItemIds.contains(id) && !returned.contains(id)) items.put(id, new Object[]{Http.map(raw), payment});
            }
        }
        return items;
    }

    /** ReturnProductDto {enrichments, products, warningDialog}. */
    private MockResponse returnable(Call call) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to return products");
        List<Object> products = new ArrayList<>();
        List<Object> early = new ArrayList<>();
        for (Map.Entry<Long, Object[]> entry : rented(call).entrySet()) {
            Map<String, Object> item = (Map<String, Object>) entry.getValue()[0];
            Map<String, Object> product = Http.map(item.get("product"));
            LocalDate end = tenureEnd(item, (Store.Payment) entry.getValue()[1]);
            if (LocalDate.now().isBefore(end)) early.add(entry.getKey());
            products.add(Http.obj("id", entry.getKey(), "name", product.get("name"), "imageURL", product.get("image"),
                    "type", "ITEM", "tag", "", "price", item.get("monthlyRentalPrice"),
                    "expiryDate", Http.obj("displayValue", "Tenure ends " + end.format(DATE), "value", end.toString())));
        }
        Map<String, Object> warning = Http.map(seed().get("earlyReturnWarning"));
        return Http.ok(Http.obj("enrichments", Http.obj("questions", seed().get("questions")), "products", products,
                "warningDialog", Http.obj("show", !early.isEmpty(), "eligibleProductIds", early, "content", warning)));
    }

    /** ReturnsNextStepDto {nextStep, userSelectionDetails, meta}. */
    private MockResponse nextStep(Call call) {
        Map<String, Object> selection = Http.map(Http.map(call.body()).get("userSelectionDetails"));
        MockResponse refused = check(call, selection, false);
        if (refused != null) return refused;
        String previous = Http.text(call.body().get("previousState"));
        String step = "RETURNS";
        Map<String, Object> steps = Http.map(seed().get("steps"));
        boolean pitched = previous != null && !previous.equals("RETURNS");
        for (Object reason : Http.list(selection.get("enrichments"))) {
            Object named = steps.get(Http.text(reason));
            if (named != null && !pitched) step = Http.text(named);
        }
        Map<String, Object> meta = new LinkedHashMap<>();
        meta.put("showAddressSelection", Boolean.TRUE.equals(seed().get("showAddressSelection")));
        meta.put("shouldShowSlotPicker", true);
        if (step.equals("PHOENIX")) meta.putAll(pitch(call, selection));
        if (step.equals("SCRATCH_CARD")) {
            Map<String, Object> card = Http.map(seed().get("scratchCard"));
            meta.put("preScratchScreenInfo", card.get("preScratchScreenInfo"));
            meta.put("postScratchScreenInfo", card.get("postScratchScreenInfo"));
        }
        return Http.ok(Http.obj("nextStep", step, "userSelectionDetails", selectionView(call, selection), "meta", meta));
    }

    /**
     * The buy-out pitch of the chosen items: each priced as the buy-out cart prices it
     * (postorder.tto: buyOutMonths of its rent less discountPercent), with the buy-out coupons and
     * the "how it works" steps of returns.pitch.
     */
    private Map<String, Object> pitch(Call call, Map<String, Object> selection) {
        Map<String, Object> tto = Http.map(Http.map(store.seed.get("postorder")).get("tto"));
        Map<String, Object> seeded = Http.map(seed().get("pitch"));
        long percent = Http.number(tto.get("discountPercent"));
        Map<Long, Object[]> rented = rented(call);
        List<Object> products = new ArrayList<>();
        for (Long id : ids(selection)) {
            Map<String, Object> item = (Map<String, Object>) rented.get(id)[0];
            Map<String, Object> product = Http.map(item.get("product"));
            long rent = ((Number) Http.map(item.get("monthlyRentalPrice")).get("value")).longValue();
            long strike = rent * Http.number(tto.get("buyOutMonths")) * Http.number(item.get("quantity"));
            long off = Math.round(strike * percent / 100.0);
            products.add(Http.obj("id", id, "product", Http.obj("id", id, "type", "ITEM", "name", product.get("name"), "image", product.get("image")),
                    "strikePrice", Http.money(strike), "sellingPrice", Http.money(strike - off), "discountValue", Http.money(off),
                    "discountPercentage", Http.percent(percent)));
        }
        return Http.obj("discountPercentage", Http.percent(percent), "newPitchScreenContent", Http.obj(
                "heading", Http.obj("main", seeded.get("heading")),
                "howItWorksInfoOverlay", Http.obj("ctaText", "How it works", "data", seeded.get("howItWorks")),
                "offers", Http.obj("ttoOffers", tto.get("coupons")),
                "productListing", Http.obj("header", Http.obj("main", "Your products"), "products", products),
                "ctaOverText", Http.obj("text", seeded.get("ctaOverText"))));
    }

    /** ReturnsSummaryDto: the charges, the pickup dates, the selection it was asked for. */
    private MockResponse summary(Call call) {
        Map<String, Object> selection = Http.map(Http.map(call.body()).get("userSelectionDetails"));
        MockResponse refused = check(call, selection, false);
        if (refused != null) return refused;
        Map<Long, Object[]> rented = rented(call);
        List<Object> products = new ArrayList<>();
        List<Object> lines = new ArrayList<>();
        long total = 0;
        for (Long id : ids(selection)) {
            Map<String, Object> item = (Map<String, Object>) rented.get(id)[0];
            Map<String, Object> product = Http.map(item.get("product"));
            long charge = charge(item, (Store.Payment) rented.get(id)[1]);
            total += charge;
            lines.add(Http.obj("description", "Early return: " + product.get("name"), "chargeAmount", Http.money(charge)));
            products.add(Http.obj("id", id, "type", "ITEM", "name", product.get("name"), "imageURL", product.get("image"),
                    "eventTags", charge > 0 ? List.of("early_return") : List.of(),
                    "settlementDetails", Http.obj("overview", Http.obj("chargeType", "PAYABLE",
                            "description", charge > 0 ? "Early return charge" : "No charge", "chargeAmount", Http.money(charge),
                            "originalChargeAmount", Http.money(charge), "type", "PAYABLE"))));
        }
        Map<String, Object> amount = Http.money(total);
        amount.put("displayValue", Http.rupees(total) + " Payable");
        List<Object> dates = new ArrayList<>();
        for (LocalDate date : pickupDates()) {
            dates.add(Http.obj("date", date.format(DATE), "day", date.format(DAY), "value", date.toString(), "selected", dates.isEmpty()));
        }
        return Http.ok(Http.obj("summary", Http.obj("lineItems", List.of(lines),
                        "totals", List.of(List.of(Http.obj("description", "Total payable", "chargeAmount", Http.money(total))))),
                "availableDates", dates, "finalAmount", amount, "disclaimerMessage", seed().get("disclaimer"),
                "userSelectionDetails", selectionView(call, selection), "products", products));
    }

    /** ReturnConfirmationDto: books the return on the chosen date. */
    private MockResponse book(Call call) {
        Map<String, Object> selection = Http.map(Http.map(call.body()).get("userSelectionDetails"));
        MockResponse refused = check(call, selection, true);
        if (refused != null) return refused;
        Map<Long, Object[]> rented = rented(call);
        LocalDate date = LocalDate.parse(Http.text(selection.get("selectedDate")));
        long id = booked.size() + 1;
        List<Object> items = new ArrayList<>();
        long total = 0;
        for (Long itemId : ids(selection)) {
            Map<String, Object> item = (Map<String, Object>) rented.get(itemId)[0];
            Map<String, Object> product = Http.map(item.get("product"));
            long charge = charge(item, (Store.Payment) rented.get(itemId)[1]);
            total += charge;
            items.add(Http.obj("id", itemId, "name", product.get("name"), "imageURL", product.get("image"), "type", "ITEM",
                    "pickupDate", Http.obj("displayValue", date.format(DATE), "value", date.toString()),
                    "settlementDetails", Http.obj("lineItemType", "RETURN", "chargeType", "PAYABLE",
                            "description", charge > 0 ? "Early return charge" : "No charge", "chargeAmount", Http.money(charge),
                            "originalChargeAmount", Http.money(charge), "type", "PAYABLE")));
        }
        Map<String, Object> entry = Http.obj("id", id, "displayId", "RET" + (1000 + id), "owner", call.owner,
                "itemIds", new ArrayList<Object>(ids(selection)), "date", date.toString(),
                "addressId", selection.get("addressId"), "reasons", selection.get("enrichments"));
        booked.add(entry);
        return Http.ok(Http.obj("status", "SUCCESS", "message", "We will pick up your products on " + date.format(DATE) + ".",
                "infoImageUrl", seed().get("confirmationImage"),
                "return", Http.obj("id", id, "displayId", entry.get("displayId"), "returnProductCount", items.size(),
                        "returnProducts", items, "refundAmount", Http.rupees(total))));
    }

    /** A 400 when the selection names no rented item of the caller, no reason or (booking) no offered date. */
    private MockResponse check(Call call, Map<String, Object> selection, boolean needsDate) {
        if (call.user == null) return Http.error(401, "LOGIN_REQUIRED", "Please log in to return products");
        if (selection == null || ids(selection).isEmpty()) return Http.error(400, "NO_PRODUCTS", "Pick the products to return");
        if (!rented(call).keySet().containsAll(ids(selection))) return Http.error(400, "NOT_RETURNABLE", "These products can't be returned");
        if (Http.list(selection.get("enrichments")).isEmpty()) return Http.error(400, "REASON_REQUIRED", "Tell us why you are returning");
        if (needsDate) {
            String date = Http.text(selection.get("selectedDate"));
            boolean offered = false;
            for (LocalDate day : pickupDates()) offered |= day.toString().equals(date);
            if (!offered) return Http.error(400, "DATE_REQUIRED", "Pick one of the pickup dates");
        }
        return null;
    }

    private List<Long> ids(Map<String, Object> selection) {
        List<Long> ids = new ArrayList<>();
        for (Object product : Http.list(selection.get("products"))) {
            Long id = Http.number(Http.map(product).get("id"));
            if (id != null) ids.add(id);
        }
        return ids;
    }

    /** UserSelection {enrichments, products [{id, type, name, imageURL}], addressId}. */
    private Map<String, Object> selectionView(Call call, Map<String, Object> selection) {
        Map<Long, Object[]> rented = rented(call);
        List<Object> products = new ArrayList<>();
        for (Long id : ids(selection)) {
            Map<String, Object> product = Http.map(((Map<String, Object>) rented.get(id)[0]).get("product"));
            products.add(Http.obj("id", id, "type", "ITEM", "name", product.get("name"), "imageURL", product.get("image")));
        }
        return Http.obj("enrichments", selection.get("enrichments"), "products", products, "addressId", selection.get("addressId"));
    }

    private List<LocalDate> pickupDates() {
        List<LocalDate> dates = new ArrayList<>();
        long days = Http.number(seed().get("pickupDays"));
        for (long i = 1; i <= days; i++) dates.add(LocalDate.now().plusDays(i));
        return dates;
    }

    /** Delivery (order day plus the product's delivery days) plus the tenure. */
    private LocalDate tenureEnd(Map<String, Object> item, Store.Payment payment) {
        Map<String, Object> product = store.products.get(Http.number(Http.map(item.get("product")).get("id")));
        long delivery = product == null ? 0 : Http.number(product.get("deliveryDays"));
        return payment.created.plusDays(delivery).plusMonths(Http.number(item.get("tenure")));
    }

    /** returns.earlyReturnChargeMonths of the rent when the item is returned within its tenure, else nothing. */
    private long charge(Map<String, Object> item, Store.Payment payment) {
        if (!LocalDate.now().isBefore(tenureEnd(item, payment))) return 0;
        long rent = ((Number) Http.map(item.get("monthlyRentalPrice")).get("value")).longValue();
        return rent * Http.number(item.get("quantity")) * Http.number(seed().get("earlyReturnChargeMonths"));
    }
}

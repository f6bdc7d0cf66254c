/*
 * Holds three fixed JSON documents for the renewal screens as private top-level strings and
 * exposes each one two ways: as raw text, and as a response object parsed with Gson. Each string
 * feeds one pair of functions. The products text goes to getRenewalsData and
 * getRenewalProductsData, the summary text to getRenewalsSummaryData and getRenewalSummaryData,
 * and the status text to getRenewalStatusData and getRenewalStatusResponse. Editing one string
 * therefore changes both of its forms. Nothing changes after the strings are initialized, and the
 * functions can be called in any order.
 */
package com.brabevex.android.fake

import com.brabevex.android.renewals.RenewalProductsResponse
import com.brabevex.android.renewals.RenewalStatusResponse
import com.brabevex.android.renewals.RenewalsSummaryResponse
import com.google.gson.Gson

/**
 * Status text: a summary with a payment status, two money objects and a renewalOrder array. Each
 * money object pairs a preformatted displayValue with a numeric value, and Gson fills each from
 * its own key, so neither is computed from the other and both must be edited together. The three
 * array entries are identical, id included. Gson does not merge entries that share an id, and
 * totalOrderItemsCount is read as its own number rather than counted from the array. In a Kotlin
 * raw string, a dollar sign followed by a name is a template, so a literal dollar needs ${'$'}.
 */
private val renewalStatusData = """{
  "summary": {
    "paymentStatus": "INCOMPLETE",
    "totalPaidAmount": {
      "displayValue": "₹8,930.11",
      "value": 8930.11
    },
    "totalSavings": {
      "displayValue": "₹8,930.11",
      "value": 8930.11
    },
    "renewalOrder": [
      {
        "id": 2154,
        "displayId": "ORD1181627773",
        "paidAmount": {
          "displayValue": "₹8,930.11",
          "value": 8930.11
        },
        "tenure": 6,
        "name": "Allen Queen Bed",
        "imageUrlSnapshot": "https://assets.rentals.example/reborn/products/1/gallery_2.jpg"
      },
      {
        "id": 2154,
        "displayId": "ORD1181627773",
        "paidAmount": {
          "displayValue": "₹8,930.11",
          "value": 8930.11
        },
        "tenure": 6,
        "name": "Allen Queen Bed",
        "imageUrlSnapshot": "https://assets.rentals.example/reborn/products/1/gallery_2.jpg"
      },
      {
        "id": 2154,
        "displayId": "ORD1181627773",
        "paidAmount": {
          "displayValue": "₹8,930.11",
          "value": 8930.11
        },
        "tenure": 6,
        "name": "Allen Queen Bed",
        "imageUrlSnapshot": "https://assets.rentals.example/reborn/products/1/gallery_2.jpg"
      }
    ],
    "totalOrderItemsCount": 1
  }
}"""

/**
 * Products text: one renewable product and an empty nonRenewableProducts array, which Gson reads
 * as an empty array, not as null. actionCard is an explicit JSON null, so Gson sets that field to
 * null by reflection, even if the Kotlin property is declared non-null. valueAddedServices here is
 * a plain array of type strings. The summary text uses the same two strings as object keys under
 * its cart item and as type values in its own valueAddedServices array, so renaming one means
 * renaming every occurrence. Spaces before the opening brace are plain whitespace to the parser.
 */
private val renewalsData = """  {
  "products": {
    "renewableProducts": [
      {
        "id": 776,
        "name": "Flex Five Seater - Blue",
        "imageUrl": "https://assets.rentals.example/reborn/products/281/gallery_2.jpg",
        "type": "BUNDLE",
        "chargeThroughDate": "2023-12-31",
        "remainingTenureLabel": "344 days remaining",
        "tenureCompletionPercentage": {
          "statusColor": "SUCCESS 0",
          "percentage": 5
        },
        "statusMessage": {
          "text1": "Paid Till",
          "text2": "31 Dec,2023"
        },
        "tenure": 12,
        "actionCard": null,
        "tag": "",
        "valueAddedServices": [
          "BRABEVEX_CARE_PROGRAM",
          "FLEXI_CANCELLATION"
        ]
      }
    ],
    "nonRenewableProducts": []
  }
}""".trimIndent()

/**
 * Summary text: one cart item with pricing, applied discounts, an upfront offer with four payment
 * plans and two services, then a grouped bill summary and totals. Several figures are tied by
 * arithmetic. Each plan's monthlyRental.value is basePrice times one minus the discountConfig
 * entry keyed by its tenure: 3216 × (1 − 0.45) = 1768.8 at tenure 12, and 3216 × 0.8 = 2572.8 at
 * tenure 6. Twelve monthly entries of 1447.2 sum to discountAmount 17366.4. The raw string leaves
 * \n and \t untouched, so Gson decodes them into real newlines and tabs.
 */
private val renewalsSummaryData = """  {
  "renewalCart": {
    "userId": 714377,
    "cartItemsCount": 1,
    "cartItems": [
      {
        "product": {
          "id": 776,
          "name": "Flex Five Seater - Blue",
          "image": "https://assets.rentals.example/reborn/products/281/gallery_2.jpg",
          "configuration": "",
          "type": "BUNDLE",
          "permalink": "flex-five-seater---blue-rent"
        },
        "lineOfProduct": "RENT",
        "tenure": 12,
        "strikePrice": {
          "displayValue": "₹8,359.00",
          "value": 8359
        },
        "basePrice": {
          "displayValue": "₹3,216.00",
          "value": 3216
        },
        "discountPercentage": {
          "displayValue": "62%",
          "value": 62
        },
        "monthlyRentalPrice": {
          "displayValue": "₹1,768.80",
          "value": 1768.8
        },
        "appliedDiscounts": [
          {
            "id": 103,
            "code": "RENT0010",
            "discountType": "UPFRONT",
            "discountCategory": "OFFER",
            "discountUnit": "PAYMENT_PLAN",
            "discountAmount": 17366.4,
            "pretaxDiscountAmount": 17366.4,
            "discountConfig": {
              "3": 0.1,
              "6": 0.2,
              "9": 0.35,
              "12": 0.45
            },
            "pretaxDiscountApplicable": {
              "1": 1447.2,
              "2": 1447.2,
              "3": 1447.2,
              "4": 1447.2,
              "5": 1447.2,
              "6": 1447.2,
              "7": 1447.2,
              "8": 1447.2,
              "9": 1447.2,
              "10": 1447.2,
              "11": 1447.2,
              "12": 1447.2
            },
            "discountApplicable": {
              "1": 1447.2,
              "2": 1447.2,
              "3": 1447.2,
              "4": 1447.2,
              "5": 1447.2,
              "6": 1447.2,
              "7": 1447.2,
              "8": 1447.2,
              "9": 1447.2,
              "10": 1447.2,
              "11": 1447.2,
              "12": 1447.2
            },
            "pretaxDiscountApplied": {
              "1": 1447.2,
              "2": 1447.2,
              "3": 1447.2,
              "4": 1447.2,
              "5": 1447.2,
              "6": 1447.2,
              "7": 1447.2,
              "8": 1447.2,
              "9": 1447.2,
              "10": 1447.2,
              "11": 1447.2,
              "12": 1447.2
            },
            "discountApplied": {
              "1": 1447.2,
              "2": 1447.2,
              "3": 1447.2,
              "4": 1447.2,
              "5": 1447.2,
              "6": 1447.2,
              "7": 1447.2,
              "8": 1447.2,
              "9": 1447.2,
              "10": 1447.2,
              "11": 1447.2,
              "12": 1447.2
            }
          }
        ],
        "upfrontOffer": {
          "id": 103,
          "defaultTenure": 12,
          "paymentPlans": [
            {
              "tenure": 3,
              "isMostPopular": false,
              "monthlyRental": {
                "displayValue": "₹2,895",
                "value": 2894.4
              },
              "strikePrice": {
                "displayValue": "₹8,359",
                "value": 8359
              },
              "basePrice": {
                "displayValue": "₹3,216",
                "value": 3216
              },
              "monthlySavings": {
                "displayValue": "₹5,465",
                "value": 5464.6
              },
              "productDiscountPercentage": {
                "displayValue": "6200%",
                "value": 62
              },
              "productDiscountAmount": {
                "displayValue": "₹5,143",
                "value": 5143
              },
              "upfrontDiscountPercentage": {
                "displayValue": "10%",
                "value": 0.1
              },
              "upfrontDiscountAmount": {
                "displayValue": "₹322",
                "value": 0.1
              },
              "totalDiscountPercentage": {
                "displayValue": "65%",
                "value": 0.65
              },
              "tags": [
                "NO COST EMI AVAILABLE"
              ],
              "totalSavings": {
                "displayValue": "₹16,394",
                "value": 16393.8
              }
            },
            {
              "tenure": 6,
              "isMostPopular": true,
              "monthlyRental": {
                "displayValue": "₹2,573",
                "value": 2572.8
              },
              "strikePrice": {
                "displayValue": "₹8,359",
                "value": 8359
              },
              "basePrice": {
                "displayValue": "₹3,216",
                "value": 3216
              },
              "monthlySavings": {
                "displayValue": "₹5,787",
                "value": 5786.2
              },
              "productDiscountPercentage": {
                "displayValue": "6200%",
                "value": 62
              },
              "productDiscountAmount": {
                "displayValue": "₹5,143",
                "value": 5143
              },
              "upfrontDiscountPercentage": {
                "displayValue": "20%",
                "value": 0.2
              },
              "upfrontDiscountAmount": {
                "displayValue": "₹644",
                "value": 0.2
              },
              "totalDiscountPercentage": {
                "displayValue": "69%",
                "value": 0.69
              },
              "tags": [
                "MOST POPULAR",
                "NO COST EMI AVAILABLE"
              ],
              "totalSavings": {
                "displayValue": "₹34,718",
                "value": 34717.2
              }
            },
            {
              "tenure": 9,
              "isMostPopular": false,
              "monthlyRental": {
                "displayValue": "₹2,091",
                "value": 2090.4
              },
              "strikePrice": {
                "displayValue": "₹8,359",
                "value": 8359
              },
              "basePrice": {
                "displayValue": "₹3,216",
                "value": 3216
              },
              "monthlySavings": {
                "displayValue": "₹6,269",
                "value": 6268.6
              },
              "productDiscountPercentage": {
                "displayValue": "6200%",
                "value": 62
              },
              "productDiscountAmount": {
                "displayValue": "₹5,143",
                "value": 5143
              },
              "upfrontDiscountPercentage": {
                "displayValue": "35%",
                "value": 0.35
              },
              "upfrontDiscountAmount": {
                "displayValue": "₹1,126",
                "value": 0.35
              },
              "totalDiscountPercentage": {
                "displayValue": "75%",
                "value": 0.75
              },
              "tags": [
                "NO COST EMI AVAILABLE"
              ],
              "totalSavings": {
                "displayValue": "₹56,418",
                "value": 56417.4
              }
            },
            {
              "tenure": 12,
              "isMostPopular": false,
              "monthlyRental": {
                "displayValue": "₹1,769",
                "value": 1768.8
              },
              "strikePrice": {
                "displayValue": "₹8,359",
                "value": 8359
              },
              "basePrice": {
                "displayValue": "₹3,216",
                "value": 3216
              },
              "monthlySavings": {
                "displayValue": "₹6,591",
                "value": 6590.2
              },
              "productDiscountPercentage": {
                "displayValue": "6200%",
                "value": 62
              },
              "productDiscountAmount": {
                "displayValue": "₹5,143",
                "value": 5143
              },
              "upfrontDiscountPercentage": {
                "displayValue": "45%",
                "value": 0.45
              },
              "upfrontDiscountAmount": {
                "displayValue": "₹1,448",
                "value": 0.45
              },
              "totalDiscountPercentage": {
                "displayValue": "79%",
                "value": 0.79
              },
              "tags": [
                "COST EFFECTIVE",
                "NO COST EMI AVAILABLE"
              ],
              "totalSavings": {
                "displayValue": "₹79,083",
                "value": 79082.4
              }
            }
          ],
          "knowMore": {
            "title": "Get the most out of your Brabevex subscription",
            "details": [
              {
                "image": "https://assets.rentals.example/image/upload/dpr_2.0,f_auto,q_auto/v1/s3-rentals-images/2.0/tenure_selector/know_more_1.png",
                "header": "Slash your rent by 45%",
                "description": "Pay your rent in advance and earn a huge discount."
              },
              {
                "image": "https://assets.rentals.example/image/upload/dpr_2.0,f_auto,q_auto/v1/s3-rentals-images/2.0/tenure_selector/know_more_2.png",
                "header": "Earn 2x fCash",
                "description": "Earn 8% fCash. Use it to get furniture for free."
              },
              {
                "image": "https://assets.rentals.example/image/upload/dpr_2.0,f_auto,q_auto/v1/s3-rentals-images/2.0/tenure_selector/know_more_3.png",
                "header": "Club with other Brabevex offers",
                "description": "Double your savings by clubbing other Brabevex offers with your payment plan."
              },
              {
                "image": "https://assets.rentals.example/image/upload/dpr_2.0,f_auto,q_auto/v1/s3-rentals-images/2.0/tenure_selector/know_more_4.png",
                "header": "Change your plan anytime",
                "description": "Pay in advance and forget your worries of late payments. "
              }
            ]
          },
          "howItWorks": {
            "title": "How it works",
            "details": [
              {
                "header": "Select months",
                "description": "Select the number of months as per your convenience."
              },
              {
                "header": "Pay rent in advance",
                "description": "Pay your rent in advance for the selected months."
              },
              {
                "header": "Enjoy discounts",
                "description": "Enjoy discount on monthly rent for the selected months."
              },
              {
                "header": "Renew after expiry",
                "description": "After expiry, renew your plan or choose to pay monthly."
              }
            ]
          },
          "faqs": {
            "title": "FAQs",
            "details": [
              {
                "question": "What is Rentastic Saver Plan?",
                "answer": "Rentastic Saver Plan is a long term rental plan where you get upto 45% off when you pre-pay for 3/6/9/12 months."
              },
              {
                "question": "Will I get additional discount when I apply a coupon or referral code",
                "answer": "Yes"
              },
              {
                "question": "What happens to my subscription after the plan expires?",
                "answer": "Simple. Subscription gets over."
              },
              {
                "question": "What happens if I return my furniture before the plan expires?",
                "answer": "You don't get refund."
              }
            ]
          },
          "terms": {
            "title": "Terms of Tenure:",
            "content": [
              "Upon selecting a specific tenure, Please note you would have to use the same. Cancellations during your tenure would not be possible unless you subscribe to the Flexi cancellations pass which is applicable only for select tenures.",
              "Note, If you decide to cancel your tenure midway, we can always pick up your furniture but there would be no refund.",
              "No-Cost EMI plans selected cannot be altered if you terminate your subscription mid-way."
            ]
          }
        },
        "valueAddedServices": {
          "FLEXI_CANCELLATION": {
            "id": 4,
            "price": {
              "displayValue": "₹964.80/mo",
              "value": 964.8
            },
            "additionalInfo": {
              "description": "<p> <div> <ul> \t<li>You will be eligible for damage waiver of 70000</li> \t<li>Damage waiver covers accidental damages and general wear and tear</li> \t<li>Damage waiver is applicable till the end of current tenure</li> \t<li>Amount paid for Brabevex Care Program would not be refunded in case of early return of your furniture</li> </ul> </div> </p>",
              "label": "+ Check refund policy"
            },
            "selected": true,
            "policies": [
              {
                "key": "Cliff Period",
                "value": "6",
                "termsAndConditions": ""
              }
            ]
          },
          "BRABEVEX_CARE_PROGRAM": {
            "id": 3,
            "price": {
              "displayValue": "₹1,608.00/mo",
              "value": 1608
            },
            "additionalInfo": {
              "description": "<p>What is covered?</p>\n\t\t\t\t<p>\n\t\t\t\t<ul>\n\t\t\t\t\t<li>Damages due to normal wear and tear</li>\n\t\t\t\t\t<li>Scratches and Dents on the product(s)</li>\n\t\t\t\t\t<li>Liquid stains and food spills on the upholstery of the product surfaces</li>\n\t\t\t\t\t<li>Cracks and tears to the product(s)</li>\n\t\t\t\t\t<li>Bugs and fungus damaging the product(s)</li>\n\t\t\t\t</ul>\n\t\t\t\t<div>What is not covered?</div>\n\t\t\t\t<p>\n\t\t\t\t<ul>\n\t\t\t\t\t<li>Damages voluntarily caused or worsened, with sharp objects, hand or power tools, cigarette butts or other abuse</li>\n\t\t\t\t\t<li>Burglary or theft of the product(s)</li>\n\t\t\t\t</ul>\n\t\t\t\t</p>\n\t\t\t\t</p>",
              "label": "+ Check what’s covered"
            },
            "selected": true,
            "policies": []
          }
        },
        "children": [
          {
            "id": 341,
            "name": "Flex 2 Seater - Blue",
            "thumbnail": "https://assets.rentals.example/reborn/products/122/gallery_3.png"
          },
          {
            "id": 257,
            "name": "Flex 3 Seater - Blue",
            "thumbnail": "https://assets.rentals.example/reborn/products/91/gallery_2.jpg"
          }
        ]
      }
    ],
    "summary": {
      "lineItems": [
        [
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹1,00,308.00",
              "value": 100308
            },
            "originalChargeAmount": {
              "displayValue": "₹1,00,308.00",
              "value": 100308
            },
            "chargeType": "credit",
            "description": "₹8,359.00 x 12 Months",
            "lineItemType": "product"
          },
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹17,366.40",
              "value": 17366.4
            },
            "originalChargeAmount": {
              "displayValue": "₹17,366.40",
              "value": 17366.4
            },
            "chargeType": "debit",
            "description": "12 Months Tenure Discount",
            "lineItemType": "discount"
          }
        ],
        [
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹19,296.00",
              "value": 19296
            },
            "originalChargeAmount": {
              "displayValue": "₹19,296.00",
              "value": 19296
            },
            "chargeType": "credit",
            "description": "Care Program",
            "lineItemType": "vas"
          },
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹11,577.60",
              "value": 11577.6
            },
            "originalChargeAmount": {
              "displayValue": "₹11,577.60",
              "value": 11577.6
            },
            "chargeType": "credit",
            "description": "Flexi Cancellation",
            "lineItemType": "vas"
          }
        ],
        [
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹5,557.20",
              "value": 5557.2
            },
            "originalChargeAmount": {
              "displayValue": "₹5,557.20",
              "value": 5557.2
            },
            "chargeType": "credit",
            "description": "Taxes",
            "lineItemType": "taxes"
          }
        ],
        [
          {
            "type": "text",
            "chargeAmount": {
              "displayValue": "₹0.00",
              "value": 0
            },
            "originalChargeAmount": {
              "displayValue": "₹499.00",
              "value": 499
            },
            "chargeType": "credit",
            "description": "Delivery & Installation Charges",
            "lineItemType": "delivery"
          }
        ]
      ],
      "totals": [
        [
          {
            "type": "bold",
            "chargeAmount": {
              "displayValue": "₹88,498.80",
              "value": 88498.8
            },
            "originalChargeAmount": {
              "displayValue": "₹88,498.80",
              "value": 88498.8
            },
            "chargeType": "credit",
            "description": "Grand Total",
            "lineItemType": "rentTotal"
          }
        ]
      ]
    },
    "totalSavings": {
      "displayValue": "₹17,366.40",
      "value": 17366.4
    },
    "valueAddedServices": [
      {
        "title": "Flexi Cancellation",
        "description": "Get up to 50% refund on returning your furniture",
        "subtitle": "Get Assured Refunds",
        "type": "FLEXI_CANCELLATION",
        "selectedText": "Applied to 1 Items",
        "total": {
          "displayValue": "₹11,577.60",
          "value": 11577.6
        },
        "cta": "Edit"
      },
      {
        "title": "Care Program",
        "description": "Avail a damage waiver up to ₹70,000 on your furniture and appliances",
        "subtitle": "Insure your furniture",
        "type": "BRABEVEX_CARE_PROGRAM",
        "selectedText": "Applied to 1 Items",
        "total": {
          "displayValue": "₹19,296.00",
          "value": 19296
        },
        "cta": "Edit"
      }
    ]
  }
}"""


/**
 * Returns the products JSON unparsed. getRenewalProductsData parses this same string, so the raw
 * and parsed forms cannot drift apart.
 */
fun getRenewalsData(): String {
    // Every call returns the same String instance. Kotlin strings are immutable, so no caller can
    // alter what later callers receive.
    return renewalsData
}

/**
 * The name differs from getRenewalSummaryData only by the plural s. This one returns raw summary
 * text; the other returns a parsed RenewalsSummaryResponse.
 */
fun getRenewalsSummaryData(): String {
    // The text comes back exactly as written, including the leading spaces before the opening
    // brace. The HTML descriptions still hold backslash escape sequences here; they become newline
    // and tab characters only after parsing.
    return renewalsSummaryData
}

/**
 * Returns the status JSON text unparsed. getRenewalStatusResponse returns the parsed form.
 */
fun getRenewalStatusData(): String {
    // Unlike the other two strings, this one begins directly with the opening brace, so the
    // returned text has no leading whitespace.
    return renewalStatusData
}

/**
 * Parses the products text into RenewalProductsResponse. Gson matches JSON keys to fields by name
 * and ignores keys that have no matching field. Fields with no key in the text get no value from
 * the JSON. A mismatch between this text and the class therefore shows up as missing data, not as
 * an error.
 */
fun getRenewalProductsData(): RenewalProductsResponse {
    // Each call creates a new Gson instance and a new object graph, so every caller gets its own
    // response object. Changes made to one result never show up in the next. Malformed text would
    // make fromJson throw JsonSyntaxException at call time, not when the strings are initialized.
    return Gson().fromJson(renewalsData, RenewalProductsResponse::class.java)
}

/**
 * Parses the summary text. summary.lineItems is an array of arrays: product and discount lines,
 * then the two service lines, then taxes, then delivery. Gson can read it only into a nested
 * collection, and totals has the same nesting with one group. Several line amounts are twelve
 * times a monthly price. The product line is 8359 × 12 = 100308, matching strikePrice. The service
 * lines are 1608 × 12 = 19296 and 964.8 × 12 = 11577.6, matching the prices under the cart item's
 * valueAddedServices. The displayValue strings use Indian digit grouping, so 100308 is shown as
 * ₹1,00,308.00.
 */
fun getRenewalSummaryData(): RenewalsSummaryResponse {
    // The delivery line is the only line item whose chargeAmount (0) differs from its
    // originalChargeAmount (499); both are parsed as separate fields. The cart item's
    // valueAddedServices is a JSON object keyed by service type, while summary.valueAddedServices
    // is an array. The two therefore need different target types, a map and a list.
    return Gson().fromJson(renewalsSummaryData, RenewalsSummaryResponse::class.java)
}

/**
 * Parses the status text into RenewalStatusResponse. Gson reads JSON arrays in order, so a list
 * field for renewalOrder holds the three entries in the order written.
 */
fun getRenewalStatusResponse(): RenewalStatusResponse {
    // As with the other two parsers, each call builds a fresh Gson and parses the whole string
    // again. No result is cached, so the parsing cost is paid on every call.
    return Gson().fromJson(renewalStatusData, RenewalStatusResponse::class.java)
}

/*
 * Holds a product-listing response as a JSON string literal and turns it into a PlpResponseDto on
 * request. The string is built once, when the top-level property is first initialized, and
 * getFakePlpData parses it again with a new Gson instance on every call. Data moves one way:
 * literal text, then trimIndent, then Gson reflection into the DTO graph. Nothing is cached
 * between calls, so each caller gets its own object tree, and the only shared state is the
 * immutable string.
 */
package com.brabevex.android.fake

import com.brabevex.android.network.home.PlpResponseDto
import com.google.gson.Gson

/**
 * The JSON holds one PRODUCT_LISTING widget. Its widgetData has a title, a selected size list,
 * four quick filters, one size filter group with three options and three sort options, all as
 * label/value pairs. Its children are three VERTICAL_PRODUCT_LIST widgets, each with a
 * VERTICAL_LIST layout whose counts, paddings, margins and maxHeight are all 0 and four
 * PRODUCT_TILE_1 components. That makes twelve identical tiles, each with a click cta of type
 * Navigation holding deeplinkPath and path. trimIndent drops the blank first and last lines and
 * the common indent, so the text runs from { to }.
 */
val plpFakeData = """
    {
      "type": "PRODUCT_LISTING",
      "inherentType": "WIDGET",
      "data": {
        "widgetData": {
          "title": "xyz Products to Buy",
          "selectedFilters": {
            "size": ["Queen Bed", "King Bed"]
          },
          "quickFilters": [
            {
              "label": "Queen Bed",
              "value": "filters.size=queen"
            },
            {
              "label": "King Bed",
              "value": "filters.size=king"
            },
            {
              "label": "Single Bed",
              "value": "filters.size=single"
            },
            {
              "label": "Bunk Bed",
              "value": "filters.size=bunk"
            }
          ],
          "filterOptions": [
            {
              "label": "Size",
              "value": "size",
              "options": [
                {
                  "label": "King",
                  "value": "king"
                },
                {
                  "label": "Queen",
                  "value": "queen"
                },
                {
                  "label": "Kids",
                  "value": "kids"
                }
              ]
            }
          ],
          "sortOptions": [
            {
              "label": "Price Hight To Low",
              "value": "price_hight_to_low"
            },
            {
              "label": "Price Low To High",
              "value": "price_low_to_high"
            },
            {
              "label": "Ratings",
              "value": "ratings"
            }
          ]
        },
        "children": [
          {
            "type": "VERTICAL_PRODUCT_LIST",
            "inherentType": "WIDGET",
            "data": {
              "layout": {
                "type": "VERTICAL_LIST",
                "inherentType": "LAYOUT",
                "data": {
                  "maximumChildrenPerRow": 0,
                  "desiredChildrenPerRow": 0,
                  "containerProperties": {
                    "paddingBottom": 0,
                    "paddingTop": 0,
                    "paddingRight": 0,
                    "paddingLeft": 0,
                    "marginBottom": 0,
                    "marginTop": 0,
                    "marginRight": 0,
                    "marginLeft": 0,
                    "maxHeight": 0
                  }
                }
              },
              "children": [
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                }
              ]
            }
          },
          {
            "type": "VERTICAL_PRODUCT_LIST",
            "inherentType": "WIDGET",
            "data": {
              "layout": {
                "type": "VERTICAL_LIST",
                "inherentType": "LAYOUT",
                "data": {
                  "maximumChildrenPerRow": 0,
                  "desiredChildrenPerRow": 0,
                  "containerProperties": {
                    "paddingBottom": 0,
                    "paddingTop": 0,
                    "paddingRight": 0,
                    "paddingLeft": 0,
                    "marginBottom": 0,
                    "marginTop": 0,
                    "marginRight": 0,
                    "marginLeft": 0,
                    "maxHeight": 0
                  }
                }
              },
              "children": [
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                }
              ]
            }
          },
          {
            "type": "VERTICAL_PRODUCT_LIST",
            "inherentType": "WIDGET",
            "data": {
              "layout": {
                "type": "VERTICAL_LIST",
                "inherentType": "LAYOUT",
                "data": {
                  "maximumChildrenPerRow": 0,
                  "desiredChildrenPerRow": 0,
                  "containerProperties": {
                    "paddingBottom": 0,
                    "paddingTop": 0,
                    "paddingRight": 0,
                    "paddingLeft": 0,
                    "marginBottom": 0,
                    "marginTop": 0,
                    "marginRight": 0,
                    "marginLeft": 0,
                    "maxHeight": 0
                  }
                }
              },
              "children": [
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                },
                {
                  "type": "PRODUCT_TILE_1",
                  "inherentType": "COMPONENT",
                  "data": {
                    "thumbnail": "https://placehold.jp/3d4070/ffffff/60x60.png",
                    "productName": "Pico Queen Bed",
                    "basePrice": "Rs 920/mo",
                    "strikedprice": "Rs 1002/mo",
                    "numberOfVariants": "+3 more vairants",
                    "discountPercentage": "30% off"
                  },
                  "cta": {
                    "action": "click",
                    "data": {
                      "type": "Navigation",
                      "actionData": {
                        "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME",
                        "path": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&context=HOME"
                      }
                    }
                  }
                }
              ]
            }
          }
        ]
      }
    }
""".trimIndent()

/**
 * Returns a newly parsed tree on each call, so repeated calls give equal but separate objects, and
 * changing one result does not affect later ones. No result is kept, so each call parses the whole
 * string again. If the literal is edited into invalid JSON, fromJson throws a JsonSyntaxException
 * here at call time, not when the string is built. The declared non-null return type holds only
 * while the text stays a JSON object.
 */
fun getFakePlpData(): PlpResponseDto {
    // Gson maps JSON keys to PlpResponseDto fields by reflection, using exact field names or a
    // @SerializedName on the field, since this default Gson has no naming policy. A key with no
    // matching field is skipped without error. A field with no matching key keeps its default, or
    // may stay null even when Kotlin declares it non-null if Gson builds the object without
    // running its constructor. Renaming a key such as strikedprice, or the matching DTO field,
    // therefore drops that value silently.
    return Gson().fromJson(plpFakeData, PlpResponseDto::class.java)
}

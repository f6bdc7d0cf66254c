/*
 * Holds a hard-coded home-page payload as JSON text and turns it into a HomeResponseDto with Gson,
 * so home-screen code can run without a network response. The text is a top-level "homePage" array
 * of widget objects. Each widget has an id, a widgetName, an inherentType and a template whose
 * "type" string selects its layout, plus an optional "components" list of tiles. Nothing is parsed
 * when the file loads: the text is only read when fakeHomeData is accessed, and every access
 * parses it again.
 */
package com.brabevex.android.fake

import com.brabevex.android.network.screen.HomeResponseDto
import com.google.gson.Gson

/**
 * Widgets are listed in the order they appear, and that order carries over into the parsed list.
 * Layout data is not always in the same place. CAROUSEL_WIDGET_2 puts its items under
 * template.widgetData, while BUY_RENT_WIDGET puts an image URL and aspect ratio under
 * template.data. ABOUT_WIDGET has nothing but its type. Backgrounds come in three forms: FLAT
 * carries a color name, GRADIENT_LINEAR carries colorsArray, locationsArray and start and end
 * coordinates, and GRADIENT_RADIAL carries only the two arrays. Prices are JSON strings such as
 * "14999", "16,999" and "1999/mo", so they reach the DTO as plain text, not numbers. Because this
 * is a Kotlin raw string, any "$" added later starts a template and must be written as ${'$'}.
 */
val homeFakeData = """{
  "homePage": [
    {
      "id": 1,
      "widgetName": "Basic Carousel",
      "inherentType": "WIDGET",
      "template": {
        "type": "CAROUSEL_WIDGET_1",
        "data": {
          "indicator": true,
          "autoScroll": true,
          "speed": 3500
        },
        "background": {
          "type": "FLAT",
          "value": {
            "color": "white"
          }
        }
      },
      "components": [
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://images.example/evolve_2_0/freedom_to_choose.png",
              "aspectRatio": 1.675
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://images.example/evolve_2_0/freedom_to_choose.png",
              "aspectRatio": 1.675
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://images.example/evolve_2_0/freedom_to_choose.png",
              "aspectRatio": 1.675
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 2,
      "widgetName": "Buy Rent",
      "inherentType": "WIDGET",
      "template": {
        "type": "BUY_RENT_WIDGET",
        "data": {
          "imageUrl": "https://images.example/evolve_2_0/sofa_buy_rent.png",
          "aspectRatio": 2.55
        }
      }
    },
    {
      "id": 3,
      "widgetName": "Offer Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "white"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H14-Regular",
              "text": "Offers & Discounts",
              "color": "gray -1"
            }
          ],
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            },
            "icon": {
              "url": "https://picsum.photos/10/10",
              "aspectRatio": 0.8
            },
            "text": {
              "typeScale": "Small-Medium",
              "text": "(4 Available) See All",
              "color": "gray -2"
            }
          }
        }
      },
      "components": [
        {
          "type": "OFFER_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "title": "Buy or Rent above ₹30,000 ad",
            "highlightedText": "Get 20% off",
            "subHighlightedText": "up to ₹6000",
            "footer": "Use Coupon code : FURLIV60",
            "offerCode": "FURLIV60"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "OFFER_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "title": "Buy or Rent above ₹30,000 ad",
            "highlightedText": "Get 20% off",
            "subHighlightedText": "up to ₹6000",
            "footer": "Use Coupon code : FURLIV60",
            "offerCode": "FURLIV60"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "OFFER_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "title": "Buy or Rent above ₹30,000 ad",
            "highlightedText": "Get 20% off",
            "subHighlightedText": "up to ₹6000",
            "footer": "Use Coupon code : FURLIV60",
            "offerCode": "FURLIV60"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "OFFER_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "title": "Buy or Rent above ₹30,000 ad",
            "highlightedText": "Get 20% off",
            "subHighlightedText": "up to ₹6000",
            "footer": "Use Coupon code : FURLIV60",
            "offerCode": "FURLIV60"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 4,
      "widgetName": "New Renting Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "Orange-3"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H9-Medium",
              "text": "New Renting",
              "color": "gray 0"
            },
            {
              "typeScale": "Small-Medium",
              "text": "Arrivals",
              "color": "gray -2"
            }
          ],
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          "icon": {
            "url": "https://images.example/evolve_2_0/purple_star.png",
            "aspectRatio": 1
          }
        },
        "footer": {
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            },
            "icon": {
              "url": "https://picsum.photos/10/10",
              "aspectRatio": 1
            },
            "text": {
              "typeScale": "Small-Medium",
              "text": "View All",
              "color": "gray -2"
            }
          }
        }
      },
      "components": [
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/bed.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/drawer.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/officetable.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/table.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 5,
      "widgetName": "New Buying Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "Navy-3"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H9-Medium",
              "text": "New Buying",
              "color": "gray -1"
            },
            {
              "typeScale": "Small-Medium",
              "text": "Arrivals",
              "color": "gray -2"
            }
          ],
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          "icon": {
            "url": "https://images.example/evolve_2_0/purple_star.png",
            "aspectRatio": 1
          }
        },
        "footer": {
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            },
            "icon": {
              "url": "https://picsum.photos/10/10",
              "aspectRatio": 1
            },
            "text": {
              "typeScale": "Small-Medium",
              "text": "View All",
              "color": "gray -2"
            }
          }
        }
      },
      "components": [
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/drawer.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/bed.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/table.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_1",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "14999",
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/officetable.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 6,
      "widgetName": "Banner Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "BANNER_WIDGET_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "white"
          }
        }
      },
      "components": [
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://picsum.photos/400/200",
              "aspectRatio": 1.75
            },
            "placeHolderText": "Buy"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 7,
      "widgetName": "Popular Buying",
      "inherentType": "WIDGET",
      "template": {
        "type": "CAROUSEL_WIDGET_2",
        "widgetData": [
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "16,999",
              "variantCount": "13 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_1.png",
                "aspectRatio": 0.75
              },
              "title": "3 Seater Sofas",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "10,999",
              "variantCount": "7 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_2.png",
                "aspectRatio": 0.75
              },
              "title": "Wing Chairs",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "12,999",
              "variantCount": "10 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_3.png",
                "aspectRatio": 0.75
              },
              "title": "Pico Bedside table",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          }
        ],
        "background": {
          "type": "GRADIENT_LINEAR",
          "value": {
            "colorsArray": [
              "#93A0E0",
              "#3B4483"
            ],
            "locationsArray": [
              0.1,
              0.5
            ],
            "startCordinate": {
              "x": 0,
              "y": 0.1
            },
            "endCordinate": {
              "x": 1,
              "y": 1
            }
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H9-SemiBold",
              "text": "Popular Buying",
              "color": "white"
            },
            {
              "typeScale": "Small-SemiBold",
              "text": "CATEGORIES",
              "color": "white"
            }
          ],
          "icon": {
            "url": "https://images.example/evolve_2_0/purple_star.png",
            "aspectRatio": 1
          }
        }
      }
    },
    {
      "id": 8,
      "widgetName": "Popular Renting",
      "inherentType": "WIDGET",
      "template": {
        "type": "CAROUSEL_WIDGET_2",
        "widgetData": [
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "1999/mo",
              "variantCount": "7 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_2.png",
                "aspectRatio": 0.75
              },
              "title": "Wing Chairs",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "1299/mo",
              "variantCount": "10 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_3.png",
                "aspectRatio": 0.75
              },
              "title": "Pico Bedside table",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          {
            "type": "SHOWCASE_WIDGET_ITEM_DATA",
            "data": {
              "price": "1699/mo",
              "variantCount": "13 options available",
              "productPermalink": "bordo-queen-bedroom-oriental-130",
              "image": {
                "url": "https://images.example/evolve_2_0/popular_1.png",
                "aspectRatio": 0.75
              },
              "title": "3 Seater Sofas",
              "subtitle": "STARTING AT"
            },
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          }
        ],
        "background": {
          "type": "GRADIENT_LINEAR",
          "value": {
            "colorsArray": [
              "#F48C56",
              "#BD3614"
            ],
            "locationsArray": [
              0.1,
              0.5
            ],
            "startCordinate": {
              "x": 0,
              "y": 0.1
            },
            "endCordinate": {
              "x": 1,
              "y": 1
            }
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H9-SemiBold",
              "text": "Popular Renting",
              "color": "white"
            },
            {
              "typeScale": "Small-SemiBold",
              "text": "CATEGORIES",
              "color": "white"
            }
          ],
          "icon": {
            "url": "https://images.example/evolve_2_0/orange_star.png",
            "aspectRatio": 1
          }
        }
      }
    },
    {
      "id": 9,
      "widgetName": "New Deals Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "yellow -4"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "Small-Medium",
              "text": "Deals on Buying",
              "color": "gray -1"
            },
            {
              "typeScale": "H9-Medium",
              "text": "RIGHT NOW",
              "color": "gray -2"
            }
          ],
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          "icon": {
            "url": "https://images.example/evolve_2_0/purple_star.png",
            "aspectRatio": 1
          }
        }
      },
      "components": [
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/table.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/officetable.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/drawer.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 10,
      "widgetName": "New Deals Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "yellow -4"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "Small-Medium",
              "text": "Deals on Renting",
              "color": "gray -1"
            },
            {
              "typeScale": "H9-Medium",
              "text": "RIGHT NOW",
              "color": "gray -2"
            }
          ],
          "ctaContent": {
            "cta": {
              "action": "click",
              "data": {
                "type": "Navigation",
                "actionData": {
                  "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
                }
              }
            }
          },
          "icon": {
            "url": "https://images.example/evolve_2_0/purple_star.png",
            "aspectRatio": 1
          }
        }
      },
      "components": [
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/bed.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/drawer.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "PRODUCT_TILE_2",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Pico Bedside table",
            "price": "₹ 14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/Mobile-Appsv2/officetable.png",
              "aspectRatio": 0.8
            }
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 11,
      "widgetName": "Spotlight Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
            "type": "GRADIENT_RADIAL",
            "value": {
              "colorsArray": [
                "#B4E1E5",
                "#40B6C2"
              ],
              "locationsArray": [
                0.1,
                0.5
              ]
            }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "Small-Medium",
              "text": "IN THE",
              "color": "gray -2"
            },
            {
              "typeScale": "H9-Medium",
              "text": "Spotlight",
              "color": "gray -1"
            }
          ]
        }
      },
      "components": [
        {
          "type": "PRODUCT_TILE_3",
          "inherentType": "COMPONENT",
          "data": {
            "name": "Flex 3 seater count",
            "price": "₹14,999",
            "discountPercentage": "30% off",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://images.example/evolve_2_0/popular_2.png",
              "aspectRatio": 1.54
            },
            "title": "Back in Stock",
            "subtitle": "92 units rented in the last 30 days"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 11,
      "widgetName": "Test Carousel",
      "inherentType": "WIDGET",
      "template": {
        "type": "CAROUSEL_WIDGET_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "gray -3"
          }
        }
      },
      "components": [
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://picsum.photos/400/200",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Buy"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://picsum.photos/400/200",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Buy"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        },
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://picsum.photos/400/200",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Buy"
          },
          "cta": {
            "action": "click",
            "data": {
              "type": "Navigation",
              "actionData": {
                "deeplinkPath": "/package-groups/bordo-queen-bedroom-oriental-130?ref=WidgetName&previouseScreen=HOME"
              }
            }
          }
        }
      ]
    },
    {
      "id": 12,
      "widgetName": "About Us",
      "inherentType": "WIDGET",
      "template": {
        "type": "ABOUT_WIDGET"
      }
    }
  ]
}
"""

/**
 * The getter has no backing field. Each read builds a new Gson instance, parses homeFakeData again
 * and returns a separate HomeResponseDto, so changing one result does not affect the next read. If
 * the text is not valid JSON, or a value does not match the type of its DTO field, Gson throws at
 * the point of access rather than when the file loads. By default Gson skips JSON keys that the
 * DTO does not declare. The property is declared non-null, but the result of fromJson is not
 * checked before it is returned.
 */
val fakeHomeData: HomeResponseDto
    get() = Gson().fromJson(homeFakeData, HomeResponseDto::class.java)

/*
 * Turns one fixed JSON description of a rent home screen into data, either as the raw text or as a
 * RentHomeLayoutDto parsed with Gson. No network or disk is used, so every call sees the same
 * content. Under "rentPage" the text holds an array of widgets. Each widget has an id, a
 * widgetName, an inherentType and a template. The template carries a type, a background and, in
 * some widgets, headers, a footer, data or widgetData. Most widgets also list components. Both
 * public functions read the single private string, and neither one changes it.
 */
package com.brabevex.android.fake

import com.brabevex.android.network.screen.RentHomeLayoutDto
import com.google.gson.Gson

/**
 * Twelve widgets are listed, with ids 1 to 12 in array order, and a parse keeps that order. The
 * shapes are not uniform. Ids 6 and 7 keep their items in template.widgetData and have no
 * components. Id 12 has only a template type. In id 4 the header icon sits inside ctaContent,
 * while in ids 5, 9 and 10 it sits beside ctaContent. A FLAT background gives one color name.
 * GRADIENT_LINEAR gives colorsArray, locationsArray and start and end coordinates, and
 * GRADIENT_RADIAL gives no coordinates. The price is a JSON number in PRODUCT_TILE_1 (14999) but
 * text in the other tiles ("₹ 14,999"). trimIndent drops the blank first and last lines. It keeps
 * the rest as written because the opening brace is already at column zero.
 */
private val rentHomeFakeData: String = """
{
  "rentPage": [
    {
      "id": 1,
      "widgetName": "Product Category",
      "inherentType": "WIDGET",
      "template": {
        "type": "GRID_WIDGET_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "Grey-3"
          }
        },
        "data": {
          "type": "RENT"
        }
      },
      "components": [
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/storage.png",
              "aspectRatio": 0.8
            },
            "label": "Bedroom",
            "name": "bedroom"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/chairs.png",
              "aspectRatio": 0.8
            },
            "label": "Living",
            "name": "living"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/dining.png",
              "aspectRatio": 0.8
            },
            "label": "Dining",
            "name": "dining"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/storage.png",
              "aspectRatio": 0.8
            },
            "label": "Storage",
            "name": "storage"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/chairs.png",
              "aspectRatio": 0.8
            },
            "label": "Study",
            "name": "study"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/dining.png",
              "aspectRatio": 0.8
            },
            "label": "Tables",
            "name": "tables"
          }
        },
        {
          "type": "CATEGORY_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/chairs.png",
              "aspectRatio": 0.8
            },
            "label": "Chairs",
            "name": "chairs"
          }
        }
      ]
    },
    {
      "id": 2,
      "widgetName": "Rent Carousel",
      "inherentType": "WIDGET",
      "template": {
        "type": "CAROUSEL_WIDGET_3",
        "data": {
          "indicator": false,
          "autoScroll": true,
          "speed": 0,
          "type": "RENT"
        },
        "background": {
          "type": "FLAT",
          "value": {
            "color": "Grey-3"
          }
        }
      },
      "components": [
        {
          "type": "IMAGE_TILE",
          "inherentType": "COMPONENT",
          "data": {
            "image": {
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/rent+offer+image.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/rent+offer+image.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/rent+offer+image.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
      "id": 3,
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/unlmtd_banner.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/unlmtd_banner.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/unlmtd_banner.png",
              "aspectRatio": 0.9
            },
            "placeHolderText": "Rent"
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
      "widgetName": "Offer Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "gray -6"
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
              "text": "(6 Available) See All",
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
      "id": 5,
      "widgetName": "New Deals Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "yellow -5"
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
            "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/purple_star.png",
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
              "url": "https://picsum.photos/200/200",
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
              "url": "https://picsum.photos/200/200",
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
              "url": "https://picsum.photos/200/200",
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_2.png",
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_3.png",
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_1.png",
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
              "typeScale": "H5-Regular",
              "text": "Living Room",
              "color": "white"
            },
            {
              "typeScale": "H5-Regular",
              "text": "FURNITURE TO RENT",
              "color": "white"
            }
          ],
          "icon": {
            "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/orange_star.png",
            "aspectRatio": 1
          }
        }
      }
    },
    {
      "id": 7,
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_2.png",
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_3.png",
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
                "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_1.png",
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
              "typeScale": "H5-Regular",
              "text": "Bedroom",
              "color": "white"
            },
            {
              "typeScale": "H5-Regular",
              "text": "FURNITURE TO RENT",
              "color": "white"
            }
          ],
          "icon": {
            "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/orange_star.png",
            "aspectRatio": 1
          }
        }
      }
    },
    {
      "id": 8,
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/popular_2.png",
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
      "id": 9,
      "widgetName": "New Renting Widget",
      "inherentType": "WIDGET",
      "template": {
        "type": "HORIZONTAL_LIST_1",
        "background": {
          "type": "FLAT",
          "value": {
            "color": "gray -6"
          }
        },
        "headers": {
          "textContent": [
            {
              "typeScale": "H9-Medium",
              "text": "New Renting",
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
            "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/purple_star.png",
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
            "price": 14999,
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://picsum.photos/200/200",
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
            "price": 14999,
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://picsum.photos/200/200",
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
            "price": 14999,
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://picsum.photos/200/200",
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
            "price": 14999,
            "discountPercentage": "30%",
            "strikedOutPrice": "₹ 29,200",
            "productPermalink": "bordo-queen-bedroom-oriental-130",
            "verticalTag": "REFURBISHED",
            "image": {
              "url": "https://picsum.photos/200/200",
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
            "color": "orange -3"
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
            "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/purple_star.png",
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
              "url": "https://picsum.photos/200/200",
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
              "url": "https://picsum.photos/200/200",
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
              "url": "https://picsum.photos/200/200",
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
              "url": "https://brabevex-images.s3.ap-southeast-1.amazonaws.com/evolve_2_0/offerbanner.png",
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
      "widgetName": "About Brabevex",
      "inherentType": "WIDGET",
      "template": {
        "type": "ABOUT_WIDGET"
      }
    }
  ]
}


""".trimIndent()

/**
 * Returns the stored string as it is, without parsing or checking it. Callers that run their own
 * parser, or that compare against the text, get exactly what getFakeRentHomeData parses. Calling
 * this function costs nothing beyond returning a reference.
 */
fun getRentHomeFakeData(): String = rentHomeFakeData

/**
 * Builds a new default Gson on each call and parses the whole string again, so each caller gets
 * its own RentHomeLayoutDto and changes made to one copy do not reach another. Gson matches JSON
 * keys to DTO fields by name. Keys with no matching field are skipped, and fields whose key is
 * absent get no value from the text. For example, widget 12 supplies nothing for components.
 * Because a JSON number can fill a String field but text cannot fill a numeric one, the mixed
 * price values parse only if price is mapped to text. Any parse error surfaces as a Gson
 * exception, and it would recur on every call because the input never changes.
 */
fun getFakeRentHomeData(): RentHomeLayoutDto =
    Gson().fromJson(rentHomeFakeData, RentHomeLayoutDto::class.java)

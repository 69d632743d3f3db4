package com.selsavan.domoutils.brand.model

import kotlinx.parcelize.Parcelize

/**
 * Extension of [CustomerBrand] module to create the Faint CustomerBrand
 */
@Parcelize
class FaintCustomerBrand : CustomerBrand (
    "Faint",
    null,
    null,
    null,

    CustomerBrandColor("#dddddd", "#ffdddd"),
    CustomerBrandColor("#ffffff", "#ddffff"),
    CustomerBrandColor("#888888", "#ff8888"),
    CustomerBrandColor("#888888", "#ff8888"),

    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#999999", null),
    CustomerBrandColor("#e6e6e6", null),
    CustomerBrandColor("#999999", null),

    CustomerBrandColor("#d6d6d6", "#ffd6d6"),
    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#c6c6c6", "#ffc6c6"),
    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#dddddd", "#ffdddd"),
    CustomerBrandColor("#dddddd", "#ffdddd"),
    CustomerBrandColor("#999999", "#ff9999"),

    CustomerBrandColor("#888888", null),
    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#999999", null),
    CustomerBrandColor("#888888", null),
    CustomerBrandColor("#dddddd", "#ffdddd"),
    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#888888", null),
    CustomerBrandColor("#33ffffff", "#33ff9999"),

    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#d6d6d6", "#ffd6d6"),
    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#aaaaaa", "#ffaaaa"),
    CustomerBrandColor("#999999", "#ff9999"),
    CustomerBrandColor("#888888", "#ff8888"),
    CustomerBrandColor("#bbbbbb", "#ffbbbb"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),

    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#999999", null),
    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#999999", null),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#f6f6f6", null),
    CustomerBrandColor("#f6f6f6", "#ffd6d6"),
    CustomerBrandColor("#dddddd", null),
    CustomerBrandColor("#999999", null)
)

/*
 * Defines the sort orders for catalog containers, each of which holds an item or a package, and
 * gives every constant its own comparator. All four comparators first push null containers after
 * non-null ones through compareNullable, then compare by name, by price or by deal flag. Both
 * price orders fall back to ALPHABETICALLY when prices tie, and getComparator with an argument
 * chains any further comparator for remaining ties. Package prices come from getSortPrice, which
 * picks the autopay price for contracts and the discount price otherwise.
 */
package com.weldaza.fma.model.enums;

import com.mindbodyonline.android.api.sales.model.pos.catalog.CatalogItemOrPackageContainer;
import com.mindbodyonline.android.api.sales.model.pos.packages.CatalogPackage;
import com.mindbodyonline.domain.pos.util.CartItemUtil;

import java.math.BigDecimal;
import java.util.Comparator;

/**
 * Possible sort orders for Catalog Feed Items
 *
 */
public enum CatalogFeedItemPackageSortOrder {
    ALPHABETICALLY {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (cfi1, cfi2) -> {
                // A zero here means both or neither container is null, so the cfi1 null test
                // singles out the both-null case and returns 0.
                int nullCheck = compareNullable(cfi1, cfi2);
                if (cfi1 == null || nullCheck != 0) return nullCheck;

                // A container with a package is named by the package; otherwise the item's name is
                // read.
                String catalogName1 = cfi1.getPackage() != null
                        ? cfi1.getPackage().getName() : cfi1.getItem().getName();

                String catalogName2 = cfi2.getPackage() != null
                        ? cfi2.getPackage().getName() : cfi2.getItem().getName();

                // Case-insensitive, so "apple" sorts before "Banana" although uppercase letters
                // come first in plain code-point order.
                return catalogName1.compareToIgnoreCase(catalogName2);
            };
        }
    },
    PRICE_ASC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (cfi1, cfi2) -> {
                int nullCheck = compareNullable(cfi1, cfi2);
                if (cfi1 == null || nullCheck != 0) return nullCheck;

                // The item's sale price is used when an item is present; otherwise the package
                // sort price.
                BigDecimal discountedPrice1 = cfi1.getItem() != null ?
                        cfi1.getItem().getSalePrice() : getPackageSortPrice(cfi1.getPackage());

                BigDecimal discountedPrice2 = cfi2.getItem() != null ?
                        cfi2.getItem().getSalePrice() : getPackageSortPrice(cfi2.getPackage());

                //handle items not returning prices
                if (discountedPrice1 == null) {
                    // An unpriced entry counts as zero, so in ascending order it sorts before any
                    // positive price; for example null against 5.00 becomes 0 against 5.00 and
                    // returns -1.
                    discountedPrice1 = BigDecimal.ZERO;
                }
                if (discountedPrice2 == null) {
                    discountedPrice2 = BigDecimal.ZERO;
                }

                // BigDecimal compareTo ignores scale, so 5.0 and 5.00 tie here and fall through to
                // the name comparison.
                int comp = discountedPrice1.compareTo(discountedPrice2);
                if (comp == 0) {
                    // If the prices are equal compare names.
                    comp = CatalogFeedItemPackageSortOrder.
                            ALPHABETICALLY.getComparator().compare(cfi1, cfi2);
                }
                return comp;
            };
        }
    },
    PRICE_DESC {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (cfi1, cfi2) -> {
                int nullCheck = compareNullable(cfi1, cfi2);
                if (cfi1 == null || nullCheck != 0) return nullCheck;

                BigDecimal discountedPrice1 = cfi1.getItem() != null ?
                        cfi1.getItem().getSalePrice() : getPackageSortPrice(cfi1.getPackage());

                BigDecimal discountedPrice2 = cfi2.getItem() != null ?
                        cfi2.getItem().getSalePrice() : getPackageSortPrice(cfi2.getPackage());

                //handle items not returning prices
                if (discountedPrice1 == null) {
                    discountedPrice1 = BigDecimal.ZERO;
                }
                if (discountedPrice2 == null) {
                    discountedPrice2 = BigDecimal.ZERO;
                }

                // Operands are swapped to get descending order: 10 against 5 evaluates
                // 5.compareTo(10), which is -1, so 10 sorts first; ties still use ascending names.
                int comp = discountedPrice2.compareTo(discountedPrice1);
                if (comp == 0) {
                    // If the prices are equal compare names.
                    comp = CatalogFeedItemPackageSortOrder.
                            ALPHABETICALLY.getComparator().compare(cfi1, cfi2);
                }
                return comp;
            };
        }
    },
    DEALS_FIRST {
        @Override
        public Comparator<CatalogItemOrPackageContainer> getComparator() {
            return (cfi1, cfi2) -> {
                int nullCheck = compareNullable(cfi1, cfi2);
                if (cfi1 == null || nullCheck != 0) return nullCheck;

                boolean deal1 = cfi1.getItem() != null
                        ? cfi1.getItem().isDeal() : CartItemUtil.isDeal(cfi1.getPackage());
                boolean deal2 = cfi2.getItem() != null
                        ? cfi2.getItem().isDeal() : CartItemUtil.isDeal(cfi2.getPackage());

                // Deals sort first; two deals or two non-deals compare as 0, leaving their order
                // to a stable sort or to a comparator chained through getComparator with an
                // argument.
                return deal1 == deal2 ? 0 : deal1 ? -1 : 1;
            };
        }
    };

    public abstract Comparator<CatalogItemOrPackageContainer> getComparator();

    /**
     * The given comparator is consulted only when this order returns 0; for example DEALS_FIRST
     * chained with ALPHABETICALLY groups deals first and sorts by name inside each group.
     */
    public Comparator<CatalogItemOrPackageContainer> getComparator(final Comparator<CatalogItemOrPackageContainer> comparator) {
        final CatalogFeedItemPackageSortOrder sortOrder = this;
        return (cfi1, cfi2) -> {
            int comp = sortOrder.getComparator().compare(cfi1, cfi2);
            if (comp == 0) {
                comp = comparator.compare(cfi1, cfi2);
            }
            return comp;
        };
    }

    static int compareNullable(CatalogItemOrPackageContainer cfi1, CatalogItemOrPackageContainer cfi2){
        return checkNull(cfi1, cfi2);
    }

    static BigDecimal getPackageSortPrice(CatalogPackage cp) {
        return getSortPrice(cp);
    }

    /**
     * Orders null containers last; returns 0 when both or neither are null.
     */
    private static int checkNull(CatalogItemOrPackageContainer cfi1, CatalogItemOrPackageContainer cfi2) {
        if ((cfi1 == null && cfi2 == null) || (cfi1 != null && cfi2 != null)) {
            return 0;
        }
        // Only one argument is null at this point; a null first argument yields 1, which places it
        // after the other.
        return cfi1 == null ? 1 : -1;
    }

    /**
     * Returns the deciding sort value for a CatalogPackage instance. Used to deduce which finished
     * package appears "lower" in a sort and which one appears "higher".
     *
     * @param cp CatalogPackage instance for comparison
     * @return The sort value
     */
    private static BigDecimal getSortPrice(CatalogPackage cp) {
        // Contracts are ranked by their autopay price and other packages by their discount price;
        // a null result is treated as zero by the price orders.
        if (cp.isContract()){
            return cp.getPricing().getAutopayPrice();
        } else {
            return cp.getPricing().getDiscountPrice();
        }
    }
}

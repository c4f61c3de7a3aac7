package com.lanrarix.addressing.common;

import java.util.Comparator;

/**
 * Something with a priority; a higher priority ranks first.
 */
public interface Weighted {

    int priority();

    /**
     * Sorts the higher priority first.
     */
    class WeightedComparator implements Comparator<Weighted> {
        @Override
        public int compare(final Weighted o1, final Weighted o2) {
            // Arguments are swapped, so priority 5 sorts before 1; Integer.compare cannot overflow
            // as subtraction could.
            return Integer.compare(o2.priority(), o1.priority());
        }
    }
}

/*
 * Adapts a Kotlin Function1 into a java.util.function Predicate. test forwards the tested element
 * and the function to one of two CreateApprovalRequestActivity helpers and returns their answer.
 */
package com.selsavan.taka.activities;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class FunctionPredicateDispatcher implements Predicate {
    public final int caseIndex;
    public final Function1 function;

    public FunctionPredicateDispatcher(Function1 function1, int i) {
        this.caseIndex = i;
        this.function = function1;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        int i = this.caseIndex;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                return CreateApprovalRequestActivity.invokePlaceholderObserverPredicate(obj, function1);
            // Every number other than 0 uses the approver helper.
            default:
                return CreateApprovalRequestActivity.invokePlaceholderApproverPredicate(obj, function1);
        }
    }
}

/*
 * register builds each named class through its public no-argument constructor. The table then
 * writes into the Warehouse index that matches the interface it implements. A name that cannot be
 * loaded, or that implements none of the three interfaces, ends the call with an exception, and
 * tables listed before it stay registered.
 */
package com.alibaba.android.arouter.core;

import com.alibaba.android.arouter.facade.template.IInterceptorGroup;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

/**
 * Does what ARouter's Gradle plugin (arouter-register) does at build time: it loads the route
 * tables, named by class, into the Warehouse (package-private, hence this package) the way
 * LogisticsCenter.register(String) does. Call before ARouter.init(app).
 */
public final class RouteTables {
    private RouteTables() {
    }

    /** Loads each named table: route roots, provider groups and interceptor groups. */
    public static void register(String... classNames) {
        for (String className : classNames) {
            Object table;
            try {
                // Covers a missing class, no public no-argument constructor and a constructor that
                // throws; each is rethrown as IllegalStateException naming the class.
                table = Class.forName(className).getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("route table " + className + " can't be loaded", e);
            }
            // A route root records only group classes. Their routes are read later, when a path in
            // that group is first used.
            if (table instanceof IRouteRoot) {
                ((IRouteRoot) table).loadInto(Warehouse.groupsIndex);
            } else if (table instanceof IProviderGroup) {
                ((IProviderGroup) table).loadInto(Warehouse.providersIndex);
            } else if (table instanceof IInterceptorGroup) {
                ((IInterceptorGroup) table).loadInto(Warehouse.interceptorsIndex);
            } else {
                throw new IllegalArgumentException(className + " is no IRouteRoot/IProviderGroup/IInterceptorGroup");
            }
        }
    }
}

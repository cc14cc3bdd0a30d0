/*
 * Carries, in a single annotation, the full set of classes that Hilt combines into one component
 * tree for the application: one root entry, the classes behind each defined component, and the
 * aggregated dependencies such as modules and entry points. The class itself is final and has no
 * members; its only role is to be read while the dependency graph is generated. The three lists
 * must match the classes in the ix, lx and qx packages, because the tree is built only from what
 * is named here.
 */
package app.di;

import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;

import qx.a1_2;
import qx.a2_2;
import qx.a3_2;
import qx.a4_2;
import qx.a5_2;
import qx.a6_2;
import qx.a7_2;
import qx.b1_2;
import qx.b2_2;
import qx.b3_2;
import qx.b4_2;
import qx.b5_2;
import qx.b6_2;
import qx.b7_2;
import qx.c1_2;
import qx.c2_2;
import qx.c3_2;
import qx.c4_2;
import qx.c5_2;
import qx.c6_2;
import qx.c7_2;
import qx.d0_2;
import qx.d1_2;
import qx.d2_2;
import qx.d3_2;
import qx.d4_2;
import qx.d5_2;
import qx.d6_2;
import qx.d7_2;
import qx.e0_2;
import qx.e2_2;
import qx.e3_2;
import qx.e4_2;
import qx.e5_2;
import qx.e6_2;
import qx.e7_2;
import qx.f0_2;
import qx.f2_2;
import qx.f3_2;
import qx.f4_2;
import qx.f5_2;
import qx.f6_2;
import qx.f7_2;
import qx.g0_2;
import qx.g1_2;
import qx.g2_2;
import qx.g3_2;
import qx.g4_2;
import qx.g5_2;
import qx.g6_2;
import qx.g7_2;
import qx.h0_2;
import qx.h1_2;
import qx.h2_2;
import qx.h3_2;
import qx.h4_2;
import qx.h5_2;
import qx.h6_2;
import qx.h7_2;
import qx.i0_2;
import qx.i1_2;
import qx.i2_2;
import qx.i3_2;
import qx.i4_2;
import qx.i5_2;
import qx.i6_2;
import qx.i7_2;
import qx.j0_2;
import qx.j1_2;
import qx.j2_2;
import qx.j3_2;
import qx.j4_2;
import qx.j5_2;
import qx.j6_2;
import qx.j7_2;
import qx.k0_2;
import qx.k1_2;
import qx.k2_2;
import qx.k3_2;
import qx.k4;
import qx.k5_2;
import qx.k6_2;
import qx.k7_2;
import qx.l0_2;
import qx.l1_2;
import qx.l2_2;
import qx.l3_2;
import qx.l4_2;
import qx.l5_2;
import qx.l6_2;
import qx.l7_2;
import qx.m0_2;
import qx.m1_2;
import qx.m2_2;
import qx.m3_2;
import qx.m4_2;
import qx.m5_2;
import qx.m6_2;
import qx.n0_2;
import qx.n2_2;
import qx.n3_2;
import qx.n4_2;
import qx.n5_2;
import qx.n6_2;
import qx.o0_2;
import qx.o2_2;
import qx.o3_2;
import qx.o4_2;
import qx.o5_2;
import qx.o6_2;
import qx.p0_2;
import qx.p1_2;
import qx.p2_2;
import qx.p3_2;
import qx.p4_2;
import qx.p5_2;
import qx.p6_2;
import qx.q0_2;
import qx.q2_2;
import qx.q3_2;
import qx.q4_2;
import qx.q5_2;
import qx.q6_2;
import qx.r0_2;
import qx.r2_2;
import qx.r3_2;
import qx.r4_2;
import qx.r5_2;
import qx.r6_2;
import qx.s0_2;
import qx.s1_2;
import qx.s2_2;
import qx.s3_2;
import qx.s4_2;
import qx.s5_2;
import qx.s6_2;
import qx.t0_2;
import qx.t1_2;
import qx.t2_2;
import qx.t3_2;
import qx.t4_2;
import qx.t5_2;
import qx.t6_2;
import qx.u0_2;
import qx.u1_2;
import qx.u2_2;
import qx.u3_2;
import qx.u4_2;
import qx.u5_2;
import qx.u6_2;
import qx.v0_2;
import qx.v1_2;
import qx.v2_2;
import qx.v3_2;
import qx.v4_2;
import qx.v5_2;
import qx.v6_2;
import qx.w0_2;
import qx.w1_2;
import qx.w2_2;
import qx.w3_2;
import qx.w4_2;
import qx.w5_2;
import qx.w6_2;
import qx.x0_2;
import qx.x1_2;
import qx.x2_2;
import qx.x3_2;
import qx.x4_2;
import qx.x5_2;
import qx.x6_2;
import qx.y0_2;
import qx.y1_2;
import qx.y2_2;
import qx.y3_2;
import qx.y4_2;
import qx.y5_2;
import qx.y6_2;
import qx.z0_2;
import qx.z1_2;
import qx.z2_2;
import qx.z3_2;
import qx.z4_2;
import qx.z5_2;
import qx.z6_2;

/**
 * rootDeps names the single root class for the tree, defineComponentDeps lists fifteen lx classes
 * and aggregatedDeps lists 220 qx classes. Entries in aggregatedDeps are written in two forms that
 * refer to the same package. A bare simple name such as d0_2 resolves through its single-type
 * import at the top of the file, while a fully qualified name such as qx.e1_2 or qx.a_2 needs no
 * import. A new entry must be imported or qualified. A bare name with no import fails to compile,
 * and so does importing a simple name that clashes with another imported type. Every entry is a
 * class literal, so each listed class must exist on the compile classpath, and a missing one stops
 * compilation rather than failing at run time. Entries run from a_2 to z_2 and then from a0_2 to
 * l7_2, by digit and then by letter, which makes gaps easy to spot. The entry k4 has no _2 suffix,
 * so a rename must change its import and its reference together.
 */
@ComponentTreeDeps(
    rootDeps = ix.a_2.class,
    defineComponentDeps = {
        lx.a_2.class,
        lx.b_2.class,
        lx.c_2.class,
        lx.d_2.class,
        lx.e_2.class,
        lx.f_2.class,
        lx.g_2.class,
        lx.h_2.class,
        lx.i_2.class,
        lx.j_2.class,
        lx.k_2.class,
        lx.l_2.class,
        lx.m_2.class,
        lx.n_2.class,
        lx.o_2.class
    },
    aggregatedDeps = {
        qx.a_2.class,
        qx.b_2.class,
        qx.c_2.class,
        qx.d_2.class,
        qx.e_2.class,
        qx.f_2.class,
        qx.g_2.class,
        qx.h_2.class,
        qx.i_2.class,
        qx.j_2.class,
        qx.k_2.class,
        qx.l_2.class,
        qx.m_2.class,
        qx.n_2.class,
        qx.o_2.class,
        qx.p_2.class,
        qx.q_2.class,
        qx.r_2.class,
        qx.s_2.class,
        qx.t_2.class,
        qx.u_2.class,
        qx.v_2.class,
        qx.w_2.class,
        qx.x_2.class,
        qx.y_2.class,
        qx.z_2.class,
        qx.a0_2.class,
        qx.b0_2.class,
        qx.c0_2.class,
        d0_2.class,
        e0_2.class,
        f0_2.class,
        g0_2.class,
        h0_2.class,
        i0_2.class,
        j0_2.class,
        k0_2.class,
        l0_2.class,
        m0_2.class,
        n0_2.class,
        o0_2.class,
        p0_2.class,
        q0_2.class,
        r0_2.class,
        s0_2.class,
        t0_2.class,
        u0_2.class,
        v0_2.class,
        w0_2.class,
        x0_2.class,
        y0_2.class,
        z0_2.class,
        a1_2.class,
        b1_2.class,
        c1_2.class,
        d1_2.class,
        qx.e1_2.class,
        qx.f1_2.class,
        g1_2.class,
        h1_2.class,
        i1_2.class,
        j1_2.class,
        k1_2.class,
        l1_2.class,
        m1_2.class,
        qx.n1_2.class,
        qx.o1_2.class,
        p1_2.class,
        qx.q1_2.class,
        qx.r1_2.class,
        s1_2.class,
        t1_2.class,
        u1_2.class,
        v1_2.class,
        w1_2.class,
        x1_2.class,
        y1_2.class,
        z1_2.class,
        a2_2.class,
        b2_2.class,
        c2_2.class,
        d2_2.class,
        e2_2.class,
        f2_2.class,
        g2_2.class,
        h2_2.class,
        i2_2.class,
        j2_2.class,
        k2_2.class,
        l2_2.class,
        m2_2.class,
        n2_2.class,
        o2_2.class,
        p2_2.class,
        q2_2.class,
        r2_2.class,
        s2_2.class,
        t2_2.class,
        u2_2.class,
        v2_2.class,
        w2_2.class,
        x2_2.class,
        y2_2.class,
        z2_2.class,
        a3_2.class,
        b3_2.class,
        c3_2.class,
        d3_2.class,
        e3_2.class,
        f3_2.class,
        g3_2.class,
        h3_2.class,
        i3_2.class,
        j3_2.class,
        k3_2.class,
        l3_2.class,
        m3_2.class,
        n3_2.class,
        o3_2.class,
        p3_2.class,
        q3_2.class,
        r3_2.class,
        s3_2.class,
        t3_2.class,
        u3_2.class,
        v3_2.class,
        w3_2.class,
        x3_2.class,
        y3_2.class,
        z3_2.class,
        a4_2.class,
        b4_2.class,
        c4_2.class,
        d4_2.class,
        e4_2.class,
        f4_2.class,
        g4_2.class,
        h4_2.class,
        i4_2.class,
        j4_2.class,
        k4.class,
        l4_2.class,
        m4_2.class,
        n4_2.class,
        o4_2.class,
        p4_2.class,
        q4_2.class,
        r4_2.class,
        s4_2.class,
        t4_2.class,
        u4_2.class,
        v4_2.class,
        w4_2.class,
        x4_2.class,
        y4_2.class,
        z4_2.class,
        a5_2.class,
        b5_2.class,
        c5_2.class,
        d5_2.class,
        e5_2.class,
        f5_2.class,
        g5_2.class,
        h5_2.class,
        i5_2.class,
        j5_2.class,
        k5_2.class,
        l5_2.class,
        m5_2.class,
        n5_2.class,
        o5_2.class,
        p5_2.class,
        q5_2.class,
        r5_2.class,
        s5_2.class,
        t5_2.class,
        u5_2.class,
        v5_2.class,
        w5_2.class,
        x5_2.class,
        y5_2.class,
        z5_2.class,
        a6_2.class,
        b6_2.class,
        c6_2.class,
        d6_2.class,
        e6_2.class,
        f6_2.class,
        g6_2.class,
        h6_2.class,
        i6_2.class,
        j6_2.class,
        k6_2.class,
        l6_2.class,
        m6_2.class,
        n6_2.class,
        o6_2.class,
        p6_2.class,
        q6_2.class,
        r6_2.class,
        s6_2.class,
        t6_2.class,
        u6_2.class,
        v6_2.class,
        w6_2.class,
        x6_2.class,
        y6_2.class,
        z6_2.class,
        a7_2.class,
        b7_2.class,
        c7_2.class,
        d7_2.class,
        e7_2.class,
        f7_2.class,
        g7_2.class,
        h7_2.class,
        i7_2.class,
        j7_2.class,
        k7_2.class,
        l7_2.class
    }
)
public final class AppComponentTreeDeps {
}

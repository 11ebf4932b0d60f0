/*
 * Value type for one step of a path, made only through the static factories because both
 * constructors are private. The operation field decides how x and y are used. The two control
 * fields are set only by quadTo and stay 0 for MOVE and LINE points. All fields are public and
 * stay mutable after creation.
 */
package com.sylarix.businessframe.anim.path;

/**
 * 路径上的一个点：MOVE 直接跳到 (x, y)，LINE 直线到 (x, y)，QUAD 经控制点 (control0X, control0Y) 的二次曲线到 (x, y)。
 */
public class PathPoint {

    public static final int MOVE = 0;
    public static final int LINE = 1;
    public static final int QUAD = 2;

    public float x;
    public float y;
    public float control0X;
    public float control0Y;
    public int operation;

    private PathPoint(int operation, float x, float y) {
        this.operation = operation;
        this.x = x;
        this.y = y;
    }

    /**
     * Calls the three-argument constructor with QUAD first, so operation, x and y are set before
     * the control point is stored.
     */
    private PathPoint(float c0X, float c0Y, float x, float y) {
        this(QUAD, x, y);
        this.control0X = c0X;
        this.control0Y = c0Y;
    }

    public static PathPoint moveTo(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }

    public static PathPoint lineTo(float x, float y) {
        return new PathPoint(LINE, x, y);
    }

    public static PathPoint quadTo(float c0X, float c0Y, float x, float y) {
        return new PathPoint(c0X, c0Y, x, y);
    }

    /** 仅用于动画求值时的中间点 */
    static PathPoint at(float x, float y) {
        return new PathPoint(MOVE, x, y);
    }
}

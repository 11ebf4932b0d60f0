/*
 * Interpolates between two path points for a property animator and picks the formula from the end
 * point's operation. The start point only supplies its coordinates, and each call returns a new
 * point.
 */
package com.sylarix.businessframe.anim.path;

import android.animation.TypeEvaluator;

/**
 * 按终点的类型在两点间求值：LINE 线性，QUAD 二次贝塞尔，MOVE 直接到终点。
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint start, PathPoint end) {
        float x;
        float y;
        if (end.operation == PathPoint.QUAD) {
            float u = 1 - t;
            // A quadratic Bezier through the end point's control point. At t = 0.5 this gives 0.25
            // × start + 0.5 × control + 0.25 × end.
            x = u * u * start.x + 2 * u * t * end.control0X + t * t * end.x;
            y = u * u * start.y + 2 * u * t * end.control0Y + t * t * end.y;
        } else if (end.operation == PathPoint.LINE) {
            x = start.x + t * (end.x - start.x);
            y = start.y + t * (end.y - start.y);
        } else {
            // MOVE, or any other operation, jumps straight to the end for every t.
            x = end.x;
            y = end.y;
        }
        return PathPoint.at(x, y);
    }
}

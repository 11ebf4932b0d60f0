/*
 * Collects path points in call order for a property animation, each created by the matching
 * PathPoint factory. getPoints returns the live list, so later calls keep adding to the collection
 * already handed out.
 */
package com.sylarix.businessframe.anim.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 记录属性动画要经过的路径点
 */
public class AnimatorPath {

    private final List<PathPoint> points = new ArrayList<PathPoint>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.moveTo(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(PathPoint.lineTo(x, y));
    }

    public void quadTo(float c0X, float c0Y, float x, float y) {
        points.add(PathPoint.quadTo(c0X, c0Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        return points;
    }
}

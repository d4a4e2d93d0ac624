package com.microsoft.clarity.zd;

import shared.common.model.Car;

/** Cars by name as {@link NameChipsAdapter}; a tap hands the car to {@link a#U}. */
public class j0 extends NameChipsAdapter<Car, j0.a> {

    public interface a {
        void U(Car car);
    }

    @Override
    String name(Car car) {
        return car.getName();
    }

    @Override
    void tapped(Car car, int position) {
        listener.U(car);
    }
}

/*
 * Lombok-generated data holder for a name and a person count, both strings, with an all-arguments
 * constructor.
 */
package com.brivavia.wisdom.ui.activity.visit;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class VisitAddCarModel {
    private String name;
    private String personCount;
}

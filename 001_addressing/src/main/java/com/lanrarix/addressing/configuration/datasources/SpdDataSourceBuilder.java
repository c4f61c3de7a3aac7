/*
 * Fills an SPD data source model step by step, storing every path as an absolute string, and wraps
 * it in an SpdDataSource on build. The same model object is handed over, so later calls on the
 * builder change data sources already built.
 */
package com.lanrarix.addressing.configuration.datasources;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class SpdDataSourceBuilder {
    private com.lanrarix.addressing.configuration.model.SpdDataSource model;

    public  SpdDataSourceBuilder() {
        model = new com.lanrarix.addressing.configuration.model.SpdDataSource();
    }

    /**
     * A null path leaves any earlier value in place.
     */
    public SpdDataSourceBuilder withExtractedPath(Path path) {
        if (path != null)
            model.setExtractedPath(path.toAbsolutePath().toString());
        return this;
    }

    public SpdDataSourceBuilder withNumberOfExtractors(int numberOfExtractors) {
        model.setNumberOfExtractors(numberOfExtractors);
        return this;
    }

    /**
     * Each call replaces the whole list; null elements are dropped and a null list keeps the
     * previous one.
     */
    public SpdDataSourceBuilder withSpdPaths(List<Path> spdPaths) {
        if (spdPaths != null) {
            model.setSpdPaths(spdPaths.stream().filter(x -> x != null).map(x -> x.toAbsolutePath().toString()).collect(Collectors.toList()));
        }
        return this;
    }

    public SpdDataSourceBuilder withSpdPaths(Path... spdPaths) {
        if(spdPaths != null) {
            List<String> pathStrings = new ArrayList<>();

            for (Path path: spdPaths) {
                if(path != null)
                    pathStrings.add(path.toAbsolutePath().toString());
            }
            model.setSpdPaths(pathStrings);
        }
        return this;
    }

    public SpdDataSource build() {
        SpdDataSource dataSource = new SpdDataSource();
        dataSource.setDataSourceModel(model);
        return dataSource;
    }

}

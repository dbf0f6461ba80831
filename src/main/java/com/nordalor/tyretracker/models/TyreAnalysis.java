package com.nordalor.tyretracker.models;

import java.util.List;

/**
 * Driving analysis of one asset's tyres as the analysis endpoint returns it. Percentages and
 * distances are text; the two distributions hold [x, y] pairs of whole numbers.
 */
public class TyreAnalysis {
    private String harshAcc;
    private String harshBraken;
    private String startStop;
    private RoadType roadType;
    private List<Idle> idle;
    private List<Load> load;
    private List<LoadType> loadType;
    private List<SpeedDistribution> speedDistribution;
    private List<PsiDistribution> psiDistribution;

    public String getHarshAcc() {
        return harshAcc;
    }

    public String getHarshBraken() {
        return harshBraken;
    }

    public String getStartStop() {
        return startStop;
    }

    public RoadType getRoadType() {
        return roadType;
    }

    public List<Idle> getIdle() {
        return idle;
    }

    public List<Load> getLoad() {
        return load;
    }

    public List<LoadType> getLoadType() {
        return loadType;
    }

    public List<SpeedDistribution> getSpeedDistribution() {
        return speedDistribution;
    }

    public List<PsiDistribution> getPsiDistribution() {
        return psiDistribution;
    }

    /**
     * Share of up-hill, down-hill and plain roads, plus one bar segment per road kind.
     */
    public static class RoadType {
        private String upHill;
        private String downHill;
        private String plain;
        private List<Road> roads;

        public String getUpHill() {
            return upHill;
        }

        public String getDownHill() {
            return downHill;
        }

        public String getPlain() {
            return plain;
        }

        public List<Road> getRoads() {
            return roads;
        }
    }

    /**
     * One road kind: its label, percentage and bar colour.
     */
    public static class Road {
        private String text;
        private String data;
        private String color;

        public String getText() {
            return text;
        }

        public String getData() {
            return data;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Idle (first entry) or riding (second entry) time: percentage, hours and colour.
     */
    public static class Idle {
        private String data;
        private String hrs;
        private String color;

        public String getData() {
            return data;
        }

        public String getHrs() {
            return hrs;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * Loaded (first entry) or empty (second entry) running: percentage, kilometres and colour.
     */
    public static class Load {
        private String data;
        private String kms;
        private String color;

        public String getData() {
            return data;
        }

        public String getKms() {
            return kms;
        }

        public String getColor() {
            return color;
        }
    }

    /**
     * One load kind and its percentage.
     */
    public static class LoadType {
        private String name;
        private String data;

        public String getName() {
            return name;
        }

        public String getData() {
            return data;
        }
    }

    /**
     * Speed frequency: [speed, count] pairs and the bar colour.
     */
    public static class SpeedDistribution {
        private String color;
        private List<List<Long>> data;

        public String getColor() {
            return color;
        }

        public List<List<Long>> getData() {
            return data;
        }
    }

    /**
     * Pressure frequency: [psi, count] pairs and the bar colour.
     */
    public static class PsiDistribution {
        private String color;
        private List<List<Long>> data;

        public String getColor() {
            return color;
        }

        public List<List<Long>> getData() {
            return data;
        }
    }
}

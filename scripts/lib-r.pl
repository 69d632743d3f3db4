#!/usr/bin/perl
# usage: perl lib-r.pl <pkg> <app R.txt> <library R.txt> > R.java
use strict; use warnings;
my ($pkg, $app, $lib) = @ARGV;
my %val;
open my $fa, '<', $app or die "$app: $!";
while (<$fa>) { chomp; my ($k, $t, $n, $v) = split / /, $_, 4; $val{"$t $n"} = $v; }
close $fa;
my (%body, %arr, %idx, %done, $missing);
open my $l, '<', $lib or die "$lib: $!";
while (<$l>) {
  chomp; my ($k, $t, $n, $v) = split / /, $_, 4;
  if ($t eq 'styleable') {
    if ($k eq 'int[]') { $v =~ s/[{}\s]//g; $arr{$n} = [grep { length } split /,/, $v]; }
    else { $idx{$n} = $v; }
    next;
  }
  next if $done{"$t $n"}++;
  if (exists $val{"$t $n"}) { $body{$t} .= "    public static final int $n = " . $val{"$t $n"} . ";\n"; }
  else { $missing++; }
}
close $l;
my %kids;   # styleable -> [ [index, child name, attr name] ]
for my $c (keys %idx) {
  my ($best) = sort { length($b) <=> length($a) } grep { index($c, "${_}_") == 0 && $idx{$c} < @{$arr{$_}} } keys %arr;
  next unless defined $best;
  push @{$kids{$best}}, [$idx{$c}, $c, substr($c, length($best) + 1)];
}
for my $s (sort keys %arr) {
  my @items;
  for my $kid (@{$kids{$s} || []}) {
    my ($i, $c, $attr) = @$kid;
    my $id = $attr =~ /^android_/ ? $arr{$s}[$i] : $val{"attr $attr"};
    push @items, [hex($id), $c] if defined $id;
  }
  @items = sort { $a->[0] <=> $b->[0] } @items;
  $body{styleable} .= "    public static final int[] $s = { " . join(', ', map { sprintf '0x%08x', $_->[0] } @items) . " };\n";
  $body{styleable} .= "    public static final int $items[$_][1] = $_;\n" for 0 .. $#items;
}
print "package $pkg;\npublic final class R {\n";
print "  public static final class $_ {\n$body{$_}  }\n" for sort keys %body;
print "}\n";
print STDERR "lib-r: $pkg: $missing symbols of its R.txt are not in the app's resources\n" if $missing;
